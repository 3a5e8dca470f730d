// Stand-in for the ad network SDK (no registry serves it): requested at once, shown as a placeholder
// dialog that completes once it has been shown for the video's length.
package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuVideoAdListener;

public class AdUnionVideo {

    /** The video's length in main-Looper time. */
    static final long LENGTH = 5000;

    private final Activity activity;
    private final OnAuVideoAdListener listener;
    private Dialog dialog;
    private boolean released = false;

    public AdUnionVideo(Activity activity, final String posId, final OnAuVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        Placeholder.later(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (TextUtils.isEmpty(posId)) {
                    listener.onVideoAdFailed("empty video position id");
                } else {
                    listener.onVideoAdLoaded();
                }
            }
        }, 0);
    }

    public void show() {
        final Dialog shown = Placeholder.dialog(activity, "Video", Color.rgb(110, 30, 130), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!released) {
                    listener.onVideoAdClosed();
                }
            }
        });
        dialog = shown;
        Placeholder.later(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    listener.onVideoAdShow();
                }
            }
        }, 0);
        Placeholder.later(new Runnable() {
            @Override
            public void run() {
                // only a video still on screen has been watched to the end
                if (!released && shown.isShowing()) {
                    listener.onVideoAdComplete();
                }
            }
        }, LENGTH);
    }

    public void release() {
        released = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
