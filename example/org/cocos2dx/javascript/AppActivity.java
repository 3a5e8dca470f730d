package org.cocos2dx.javascript;

import android.os.Bundle;

import com.priroren.common.XLog;
import com.priroren.env.XEnv;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity, as a game joins the SDK: it hands over its settings, builds and starts the
 * modules, forwards its lifecycle and takes a video's result back.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * The test harness reads these values back, so the two names must match what XEnv is given
     * below.
     */
    public static final String APP_ID = "demo-app";
    public static final String SPLASH_POS_ID = "demo-splash";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings go in before build: with none set, build creates no module and logs "sdk info
        // is null".
        XEnv.getIns().setInfo("APP_ID", APP_ID);
        XEnv.getIns().setInfo("SPLASH_POS_ID", SPLASH_POS_ID);
        // true turns on the SDK's debug, which modules receive and which lets the XDLC log be
        // written.
        XEnv.getIns().build(true);
        XEnv.getIns().init(getApplication());
        // Modules log "init application" and then "init activity", in this order.
        XEnv.getIns().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XEnv.getIns().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        XEnv.getIns().onPause();
    }

    @Override
    protected void onDestroy() {
        // Modules hear onDestroy while the activity has not yet been destroyed.
        XEnv.getIns().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // the player backs out of the game
        XEnv.getIns().onExit(this);
        // super finishes the activity, so onExit comes first, while it is still running.
        super.onBackPressed();
    }

    /**
     * Called by the SDK with a video's result: "200" watched to the end, "1" closed early, "2" failed.
     */
    public void returnGame(String reward) {
        // Tests look for this exact text in the XDLC log.
        XLog.i("game got reward " + reward);
    }
}
