// Stand-in for the ad network SDK (no registry serves it): the listener the project implements.
package com.mob4399.adunion.listener;

public interface OnAuSplashAdListener {
    void onSplashExposure();
    void onSplashDismissed();
    void onSplashLoadFailed(String cause);
    void onSplashClicked();
}
