// Stand-in for the ad network SDK (no registry serves it): the listener the project implements.
package com.mob4399.adunion.listener;

public interface OnAuVideoAdListener {
    void onVideoAdFailed(String message);
    void onVideoAdLoaded();
    void onVideoAdShow();
    void onVideoAdClicked();
    void onVideoAdComplete();
    void onVideoAdClosed();
}
