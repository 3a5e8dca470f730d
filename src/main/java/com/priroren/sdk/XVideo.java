package com.priroren.sdk;

import com.mob4399.adunion.AdUnionVideo;
import com.mob4399.adunion.listener.OnAuVideoAdListener;
import com.priroren.ad.ADAbstract;
import com.priroren.common.XLog;
import com.priroren.env.XEnv;

/**
 * Rewarded video reporting "200" to the game after completion, "1" when closed early and "2" on
 * load failure.
 */
public class XVideo extends ADAbstract {

    private AdUnionVideo videoAd;
    /**
     * Reset to "1" after every close so each view must finish to earn the reward.
     */
    private String rewardCode = "1";

    public XVideo() {
        super();
    }

    public void load(String adId) {
        // A pending show keeps the current ad, if there is one, instead of making another.
        if (canShow() && videoAd != null) { return; }

        videoAd = new AdUnionVideo(XEnv.getIns().getActivity(), adId, new OnAuVideoAdListener() {
            @Override
            public void onVideoAdFailed(String message) {
                // video ad failed to load
                XLog.i("rewardVideoAd error" + message);
                // A show pending on the failed ad is dropped, so the next request loads again.
                XVideo.this.setShow(false);
                XEnv.getIns().returnGame("2");
            }

            @Override
            public void onVideoAdLoaded() {
                // video ad has loaded
                XLog.i("rewardVideoAd has loaded");
                showWhenReady();
            }

            @Override
            public void onVideoAdShow() {
                // video ad show succeed
                XLog.i("rewardVideoAd show");
            }

            @Override
            public void onVideoAdClicked() {
                XLog.i("rewardVideoAd bar click");
            }

            @Override
            public void onVideoAdComplete() {
                XLog.i("rewardVideoAd complete");

                // Completion only records the reward; it is reported when the video closes.
                rewardCode = "200";
            }

            @Override
            public void onVideoAdClosed() {
                // video ad closed, report the reward code to the game

                XLog.i("rewardVideoAd close");

                // Reported before resetting, so the game gets this view's result.
                XEnv.getIns().returnGame(rewardCode);
                XVideo.this.setShow(false);
                rewardCode = "1";
            }
        });

        super.load(adId);
    }

    public void show() {

        showWhenReady();
        super.show();
    }

    public void close() {

        // Calling close before any load fails on a null ad; the exception is caught by the
        // manager.
        videoAd.release();
        videoAd = null;
        this.setShow(false);

        super.close();
    }

    /**
     * Same pending-show handshake as the interstitial; the show itself runs on the UI thread.
     */
    private void showWhenReady() {
        if (canShow()) {
            XEnv.getIns().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoAd.show();
                }
            });

            this.setShow(false);
        } else {
            this.setShow(true);
        }
    }
}
