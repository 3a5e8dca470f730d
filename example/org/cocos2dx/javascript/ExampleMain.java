package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.priroren.GameHarness;
import com.priroren.ad.XADM;
import com.priroren.sdk.XSplash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Runs the game under Robolectric as a player would meet it and prints the SDK's log (tag XDLC):
 * start-up and splash, then a banner, an interstitial and a rewarded video as the game asks for them.
 * Asserts nothing; run it with mvn -q test -Dtest=ExampleMain.
 */
public class ExampleMain extends GameHarness {

    /**
     * Index of the next log line not yet printed, so each step prints only what is new.
     */
    private int printed = 0;

    @Test
    public void run() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        step("game started", 0);

        // Built from the intent the game started, since that carries the splash position; a bare
        // XSplash finishes at once.
        XSplash splash = Robolectric.buildActivity(XSplash.class, shadowOf(game.get()).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash.getApplication()).grantPermissions(asked.requestedPermissions);
        // One result per permission the splash asks for, in the order it asked.
        answerPermissions(splash, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Five seconds outlasts the splash's three, so it has gone before the ads are asked for.
        step("XSplash started, permissions granted", 5);
        System.out.println("  splash activity finished: " + splash.isFinishing());

        // The second argument is the type: "1" banner, "3" interstitial, "2" rewarded video.
        XADM.getInstance().show("demo-banner", "1");
        step("banner shown", 0);
        System.out.println("  banner views in the game's root layout: " + banners());

        XADM.getInstance().show("demo-interstitial", "3");
        step("interstitial shown", 0);
        ShadowDialog.getLatestDialog().dismiss();
        step("interstitial closed by the player", 0);

        XADM.getInstance().show("demo-video", "2");
        // Six seconds passes the video's five, so it completes before the dismiss; dismissing
        // earlier would report "1".
        step("video shown and watched to the end", 6);
        ShadowDialog.getLatestDialog().dismiss();
        step("video closed by the player", 0);

        // Pause and destroy reach the SDK modules through AppActivity.
        game.pause().stop().destroy();
        step("game closed", 0);
    }

    /** Lets the main Looper run for the given time, then prints what the SDK logged meanwhile. */
    private void step(String what, int seconds) {
        idle(seconds);
        System.out.println("== " + what);
        List<String> logs = logs();
        for (; printed < logs.size(); printed++) {
            System.out.println("  XDLC: " + logs.get(printed));
        }
    }
}
