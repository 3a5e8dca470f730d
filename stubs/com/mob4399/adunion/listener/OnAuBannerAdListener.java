// Stand-in for the ad network SDK (no registry serves it): the listener the project implements.
package com.mob4399.adunion.listener;

import android.view.View;

public interface OnAuBannerAdListener {
    void onBannerLoaded(View bannerView);
    void onBannerFailed(String msg);
    void onBannerClicked();
    void onBannerClosed();
}
