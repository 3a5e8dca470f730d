/*
 * Static logging wrappers that write to the Android log under one fixed tag, and only while the
 * debug flag is on; the flag starts on and is changed through setDebug.
 */
package com.priroren.common;

import android.util.Log;

public class XLog {

    private static boolean debug = true;
    private static final String tag = "XDLC";

    public static void d(String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    /**
     * Turning debug on prints a three-line banner at error level as a reminder; turning it off
     * prints nothing.
     */
    public static void setDebug(boolean dbg) {
        debug = dbg;

        if(debug) {
            Log.e(tag, "--------------------------------------------");
            Log.e(tag, "XDLC SDK is opening debug. Remeber set false");
            Log.e(tag, "--------------------------------------------");
        }
    }

    public static void v(String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

    public static void w(String msg) {
        if (debug) {
            Log.w(tag, msg);
        }
    }

}
