/*
 * Lifecycle and debug hooks that each sdk module implements; XEnv calls them in turn on every
 * module it built.
 */
package com.priroren.env;

import android.app.Activity;
import android.app.Application;

public interface XInterface {
    void init(Activity activity);
    void init(Application application);
    void onDestroy();
    void onExit(Activity activity);
    void onPause();
    void onResume();
    void setDebug(boolean debug);
}
