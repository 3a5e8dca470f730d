/*
 * Wraps one ad union banner per instance and places each loaded banner view at the bottom of the
 * game's root layout, tagged so it can be found again. A newly loaded view replaces any earlier
 * one carrying the tag, and closing clears the wrapper and removes the view.
 */
package com.priroren.sdk;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.priroren.ad.ADAbstract;
import com.priroren.common.XLog;
import com.priroren.env.XEnv;

public class XBanner extends ADAbstract {

    private AdUnionBanner banner;

    public XBanner() { super(); }

    public void load(String adId) {
        // The banner object and its listener are created once per instance; later loads just
        // request another ad from the same object.
        if (this.banner == null) {
            this.banner = new AdUnionBanner(XEnv.getIns().getActivity(), adId, new OnAuBannerAdListener() {
                @Override
                public void onBannerLoaded(View bannerView) {
                    try {
                        // call when banner is loaded
                        // first remove a banner that is already shown
                        removeBannerView();
                        // The tag is how removeBannerView finds the view later, since no reference
                        // to it is kept.
                        bannerView.setTag("banner");

                        // add banner to view
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        XEnv.getIns().getRootLayout().addView(bannerView, params);
                    } catch (Exception e) {
                        XLog.e(e.toString());
                    }
                }

                @Override
                public void onBannerFailed(String msg) {
                    // banner ad failed to load
                    XLog.e("banner load failed,"+msg);
                }

                @Override
                public void onBannerClicked() {
                    // user clicked banner
                    XLog.i("banner click");
                }

                // When the user closes the banner, the whole wrapper is closed, so the next load
                // creates a new banner object.
                @Override
                public void onBannerClosed() {
                    // user closed banner
                    XBanner.this.close();
                    XLog.i("banner closed");
                }
            });
        }
        // Runs for both new and reused banners, so each load call requests a fresh ad.
        this.banner.loadAd();

        super.load(adId);
    }

    public void show() {
        if (this.banner != null) {
            // Show requests another ad rather than revealing one already loaded; the view appears
            // when onBannerLoaded adds it. Without a prior load the banner is null and only an
            // error is logged.
            this.banner.loadAd();
        } else {
            Log.e("XDLCBanner", "请先初始化Banner广告位");
        }

        super.show();
    }

    public void close() {
        try {
            // Clearing the reference first means a later load builds a new banner even if removing
            // the view throws.
            this.banner = null;
            removeBannerView();
        } catch (Exception e) {
            XLog.e(e.toString());
        }

        super.close();
    }

    /**
     * Looks the view up by its tag in the root layout each time, so it works after the wrapper
     * reference is gone; nothing happens when no banner is present.
     */
    private void removeBannerView() {
        // remove banner from view while it already exist
        View bannerView = XEnv.getIns().getRootLayout().findViewWithTag("banner");
        if (bannerView != null) {
            XEnv.getIns().getRootLayout().removeView(bannerView);
        }
    }
}
