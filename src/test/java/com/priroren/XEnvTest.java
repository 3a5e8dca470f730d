/*
 * Checks XEnv as the game's activity uses it. build creates the modules kept in its private
 * classes field, and init starts the ad network and then the splash activity. Lifecycle calls
 * reach the modules in the order the activity makes them, and setDebug switches logging. Missing
 * settings or a missing app id are logged, not thrown. Tests that leave out AppActivity use a bare
 * Cocos2dxActivity and set XEnv up by hand, to choose which settings exist.
 */
package com.priroren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.priroren.ad.XADM;
import com.priroren.env.XEnv;
import com.priroren.sdk.XAD;
import com.priroren.sdk.XSplash;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Jobs 1, 2, 8, 9 and 10: configuring, building, starting and forwarding the lifecycle. */
public class XEnvTest extends GameHarness {

    @Test
    public void buildCreatesTheAdModuleWithDebugApplied() throws Exception {
        startGame();

        // build(true) with the game's settings yields exactly one module, an XAD whose private
        // debug field is true.
        List<?> modules = (List<?>) field(XEnv.getIns(), "classes");
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof XAD);
        assertEquals(true, field(modules.get(0), "debug"));
        assertTrue(logs().contains("XDLC SDK is opening debug. Remeber set false"));
    }

    @Test
    public void withoutSettingsNothingIsBuiltAndTheAdManagerIgnoresEveryCall() throws Exception {
        Cocos2dxActivity game = Robolectric.setupActivity(Cocos2dxActivity.class);
        // An empty settings map makes build create no module and log "sdk info is null". XADM then
        // ignores show and load: no view is added and no line containing "------ad" is logged.
        XEnv.getIns().setInfo(new HashMap<String, String>());
        XEnv.getIns().build(true);
        XEnv.getIns().init(game);
        XADM.getInstance().show("banner", "1");
        XADM.getInstance().load("video", "2");
        idle(0);

        assertTrue(((List<?>) field(XEnv.getIns(), "classes")).isEmpty());
        assertTrue(logs().contains("java.lang.Exception: sdk info is null"));
        assertEquals(0, XEnv.getIns().getRootLayout().getChildCount());
        assertFalse(logs().toString().contains("------ad"));
    }

    @Test
    public void startUpStartsTheAdNetworkThenTheSplash() throws Exception {
        AppActivity game = startGame();

        assertTrue(logs().contains("SDK initialize succeed"));
        // The value set under "SPLASH_POS_ID" is read back under the key "SPLASH_POS".
        assertEquals(AppActivity.SPLASH_POS_ID, XEnv.getIns().getInfo("SPLASH_POS"));
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(XSplash.class.getName(), started.getComponent().getClassName());
        // Start-up starts exactly one activity, the splash.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void withoutAppIdTheErrorIsLoggedNoSplashStartsAndAdsStillWork() {
        Cocos2dxActivity game = Robolectric.setupActivity(Cocos2dxActivity.class);
        // Only the splash position is set, so the missing APP_ID is logged as an exception and no
        // splash starts, yet a banner still attaches.
        XEnv.getIns().setInfo("SPLASH_POS_ID", AppActivity.SPLASH_POS_ID);
        XEnv.getIns().build(true);
        XEnv.getIns().init(game);
        idle(0);

        assertTrue(logs().contains("java.lang.Exception: cannot get info:APP_ID"));
        assertNull(shadowOf(game).getNextStartedActivity());
        XADM.getInstance().show("banner", "1");
        idle(0);
        assertEquals(1, banners());
    }

    @Test
    public void lifecycleReachesTheModulesInOrder() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        game.get().onBackPressed();
        game.pause().stop().destroy();

        StringBuilder calls = new StringBuilder();
        for (String line : logs()) {
            // The prefix is 41 characters long (6 for "class ", 20 for the class name, 6 dashes, 9
            // for "SDKClass "), so substring(41) keeps only the call, such as "onResume".
            if (line.startsWith("class com.priroren.sdk.XAD------SDKClass ")) {
                calls.append(line.substring(41)).append(';');
            }
        }
        // The back press lands between onResume and onPause. Stopping the activity adds no entry,
        // because AppActivity does not forward onStop.
        assertEquals("init application;init activity;onResume;onExit activity;onPause;onDestroy;", calls.toString());
    }

    @Test
    public void debugOffSilencesTheLog() {
        startGame();
        assertFalse(logs().isEmpty());

        // With debug off, every XDLC line is silenced, even the error for the unknown type id "9",
        // while the banner is still attached.
        XEnv.getIns().setDebug(false);
        ShadowLog.clear();
        XADM.getInstance().show("banner", "1");
        XADM.getInstance().show("unknown", "9");
        idle(0);

        assertEquals(1, banners());
        assertTrue(ShadowLog.getLogsForTag("XDLC").isEmpty());
    }

    @Test
    public void checkAndRequestPermissionsNeedsAllNamesAmongTheModules() {
        // Runs on a new XEnv with no game started and no build: a list of "AD" and "SDK" passes,
        // and a list that includes "Pay" fails.
        assertTrue(XEnv.getIns().checkAndRequestPermissions(Arrays.asList("AD", "SDK")));
        assertFalse(XEnv.getIns().checkAndRequestPermissions(Arrays.asList("AD", "Pay")));
    }
}
