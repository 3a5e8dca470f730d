/*
 * Base class for the Robolectric tests. Before every test, the static instance fields of XEnv and
 * XADM are cleared, so each test gets a new singleton and no modules or ads left over from an
 * earlier test. The helpers then start the game activity, run the main Looper's queued and delayed
 * work, answer permission requests, read private fields, collect XDLC log lines and count banner
 * views. Ad answers arrive as posted messages, so a test must call idle before it checks their
 * effects.
 */
package com.priroren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.priroren.ad.XADM;
import com.priroren.env.XEnv;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts each test with new XEnv and XADM singletons and joins the SDK as the game's activity does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {

    @Before
    public void resetSingletons() throws Exception {
        for (Class<?> singleton : new Class<?>[]{XEnv.class, XADM.class}) {
            // Needs each class to declare a field named instance, or the NoSuchFieldException
            // fails every test. Passing null as the owner to set works only because the field is
            // static.
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** The game's activity once the ad network has answered its start-up. */
    protected AppActivity startGame() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // idle(0) runs the messages already due, such as the ad network's start-up answer posted
        // with no delay, so callers get a game whose SDK has answered.
        idle(0);
        return game;
    }

    protected static void idle(int seconds) {
        // Moves the paused main Looper's clock forward and runs what falls due. With 0 it runs
        // only work due now; with 5 it also runs work posted up to 5000 ms ahead, such as a
        // video's completion check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Answers an activity's permission request as the system does once the user has chosen. */
    protected static void answerPermissions(Activity activity, String[] names, int[] results) {
        // The permission request shows up as an activity started for a result. Handing its intent
        // back with these two extras lets the platform turn the result into the activity's
        // permission result callback.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    protected static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the owner's own class, so a field declared in a
        // superclass is not found and throws.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** What the SDK logged under its tag. */
    protected static List<String> logs() {
        List<String> messages = new ArrayList<>();
        // Keeps only entries logged under exactly this tag, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XDLC")) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static int banners() {
        // Only direct children of the root layout whose tag equals "banner" are counted, so views
        // nested deeper or tagged otherwise add nothing.
        ViewGroup root = XEnv.getIns().getRootLayout();
        int count = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            count += "banner".equals(root.getChildAt(i).getTag()) ? 1 : 0;
        }
        return count;
    }
}
