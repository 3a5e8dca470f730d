/*
 * Keeps one ad object per position id, created by reflection from a type id, and forwards load,
 * show and close requests to it. Every public request returns quietly until setRun(true), which
 * XADClass.init calls, and logs failures instead of throwing them. init starts the splash activity
 * at most once, and only when a splash position is already stored in XEnv. The cache lives in a
 * lazily created singleton, so all callers share it.
 */
package com.priroren.ad;

import android.app.Activity;
import android.content.Intent;

import com.priroren.common.XLog;
import com.priroren.common.XUtil;
import com.priroren.env.XEnv;

import java.util.HashMap;
import java.util.Map;

public class XADM {

    private Map<String, ADAbstract> adCache = null;
    private boolean running = false;
    private boolean initialized = false;
    private static XADM instance;
    private static String TAG = "ADManager";

    public XADM() { adCache = new HashMap<>(); }

    /**
     * Maps the type id to an sdk class name: 0 splash, 1 banner, 2 video, 3 interstitial; any
     * other id gives null.
     */
    private static ADAbstract createAd(String typeId) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        String className = null;
        if (typeId.equals("1")) {
            className = "com.priroren.sdk.XBanner";
        } else if (typeId.equals("3")) {
            className = "com.priroren.sdk.XInterstial";
        } else if (typeId.equals("2")) {
            className = "com.priroren.sdk.XVideo";
        } else if (typeId.equals("0")) {
            className = "com.priroren.sdk.XSplash";
        } else {
            return null;
        }

        return (ADAbstract) XUtil.createObj(className);
    }

    public static XADM getInstance() {
        if (instance == null) {
            instance = new XADM();
        }
        return instance;
    }

    public void close(String adid) {
        try {
            if (!this.running) {
                return;
            }

            // Removing the entry after close means the next load or show for this id builds a
            // fresh ad object.
            ADAbstract ad = adCache.get(adid);
            if (ad != null) {
                ad.close();
                adCache.remove(adid);
            }
        } catch (Exception e) {
            XLog.e(e.toString());
        }
    }

    public void init(Activity activity) {
        if (this.initialized || !this.running) {
            return;
        }

        try {
            // Set before the lookup, so a missing splash position still counts as initialized and
            // later calls do not retry.
            this.initialized = true;

            // throws when no splash position is configured, so the splash is only started with one
            XEnv.getIns().getInfo("SPLASH_POS");
            start(activity);
        } catch (Exception e) {
            XLog.e(e.toString());
        }
    }

    public void load(String adid, String typeId) {
        try {
            if (!this.running) {
                return;
            }

            ADAbstract ad;
            // Reuses the cached ad for this id; the type id only matters the first time an id is
            // seen.
            if (adCache.containsKey(adid)) {
                ad = adCache.get(adid);
            } else {
                ad = createAd(typeId);
                adCache.put(adid, ad);
            }

            ad.load(adid);
        } catch (Exception e) {
            XLog.e(e.toString());
        }
    }

    public void setRun(boolean run) {
        this.running = run;
    }

    public void show(String adid, String typeId) {
        try {
            if (!this.running) {
                return;
            }

            ADAbstract ad;
            if (adCache.containsKey(adid)) {
                ad = adCache.get(adid);

                // A cached ad whose show flag is false is loaded again before showing; with the
                // flag set, the ad is shown as it is.
                if (!ad.canShow()) {
                    ad.load(adid);
                }
            } else {
                // A new ad is loaded before it is cached and shown, so a show call alone is enough
                // for a first request.
                ad = createAd(typeId);
                ad.load(adid);
                adCache.put(adid, ad);
            }

            ad.show();
        } catch (Exception e) {
            XLog.e(e.toString());
        }
    }

    /**
     * Launches XSplash as an activity; it is called both from init here and from XAD's init
     * success callback.
     */
    public void start(Activity activity) throws ClassNotFoundException {
        Class clazz = Class.forName("com.priroren.sdk.XSplash");
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }
}
