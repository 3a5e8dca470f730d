/*
 * Bundles an activity, an ad object and a listener given at construction; only the ad object can
 * be replaced later, through setAdInfo.
 */
package com.priroren.ad;

import android.app.Activity;

public class AdInfo {
    private Object listener;
    private Object adInfo;
    private Activity activity;

    public AdInfo(Activity activity, Object adInfo, Object listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public Object getAdInfo() { return adInfo; }

    public Object getListern() { return listener; }

    public void setAdInfo(Object adInfo) { this.adInfo = adInfo; }
}
