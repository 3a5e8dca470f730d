// Stand-in for the ad network SDK (no registry serves it): puts a placeholder splash into the
// container and dismisses it a few seconds later.
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {

    /** How long the splash stays, in main-Looper time. */
    static final long SHOWN = 3000;

    public void loadSplashAd(final Activity activity, final ViewGroup container, final String posId, final OnAuSplashAdListener listener) {
        Placeholder.later(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onSplashLoadFailed("empty splash position id");
                    return;
                }
                container.addView(Placeholder.view(activity, "Splash", Color.rgb(200, 90, 0)),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onSplashExposure();
                Placeholder.later(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashDismissed();
                    }
                }, SHOWN);
            }
        }, 0);
    }
}
