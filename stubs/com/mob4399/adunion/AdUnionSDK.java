// Stand-in for the ad network SDK (no registry serves it): starting it succeeds for any app id but
// an empty one.
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {

    public static void init(Activity activity, final AdUnionParams params, final OnAuInitListener listener) {
        Placeholder.later(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.appId)) {
                    listener.onFailed("empty app id");
                } else {
                    listener.onSucceed();
                }
            }
        }, 0);
    }
}
