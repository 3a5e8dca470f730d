// Stand-in for the ad network SDK (no registry serves it): the listener the project implements.
package com.mob4399.adunion.listener;

public interface OnAuInterstitialAdListener {
    void onInterstitialLoadFailed(String msg);
    void onInterstitialLoaded();
    void onInterstitialClicked();
    void onInterstitialClosed();
}
