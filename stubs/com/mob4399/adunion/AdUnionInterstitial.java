// Stand-in for the ad network SDK (no registry serves it): requested at once, shown as a placeholder
// dialog that the user closes.
package com.mob4399.adunion;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {

    private final Activity activity;
    private final OnAuInterstitialAdListener listener;

    public AdUnionInterstitial(Activity activity, final String posId, final OnAuInterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        Placeholder.later(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onInterstitialLoadFailed("empty interstitial position id");
                } else {
                    listener.onInterstitialLoaded();
                }
            }
        }, 0);
    }

    public void show() {
        Placeholder.dialog(activity, "Interstitial", Color.rgb(20, 60, 160), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onInterstitialClosed();
            }
        });
    }
}
