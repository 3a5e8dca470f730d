/*
 * Default implementation of the lifecycle hooks each sdk module receives from XEnv; every hook
 * only logs, so subclasses override the ones they need and call super to keep the log line.
 * setDebug does nothing here.
 */
package com.priroren.env;

import android.app.Activity;
import android.app.Application;

import com.priroren.common.XLog;

public class XClass implements XInterface {

    public void init(Activity activity) {
        XLog.i(getClass() + "------SDKClass init activity");
    }

    public void init(Application application) {
        XLog.i(getClass() + "------SDKClass init application");
    }

    public void onDestroy() {
        XLog.i(getClass() + "------SDKClass onDestroy");
    }

    public void onExit(Activity activity) {
        XLog.i(getClass() + "------SDKClass onExit activity");
    }

    public void onPause() {
        XLog.i(getClass() + "------SDKClass onPause");
    }

    public void onResume() {
        XLog.i(getClass() + "------SDKClass onResume");
    }

    public void setDebug(boolean dbg) {}
}
