// Stand-in for the ad network SDK (no registry serves it): each load answers with a new placeholder
// banner view.
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {

    private final Activity activity;
    private final String posId;
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.later(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onBannerFailed("empty banner position id");
                } else {
                    listener.onBannerLoaded(Placeholder.view(activity, "Banner", Color.rgb(0, 110, 50)));
                }
            }
        }, 0);
    }
}
