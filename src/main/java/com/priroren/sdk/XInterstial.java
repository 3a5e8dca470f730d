package com.priroren.sdk;

import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.priroren.ad.ADAbstract;
import com.priroren.common.XLog;
import com.priroren.env.XEnv;

/**
 * Interstitial that shows either on show() after loading or on load completion if show came first.
 */
public class XInterstial extends ADAbstract {

    private AdUnionInterstitial interstitial;

    public XInterstial() {
        super();
    }

    public void load(String adId) {
        // A pending show request keeps the current ad, if there is one, instead of making another.
        if (canShow() && interstitial != null) { return; }

        interstitial = new AdUnionInterstitial(XEnv.getIns().getActivity(), adId, new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoadFailed(String s) {
                // on load failed
                XLog.e(s);
                // A show pending on the failed ad is dropped, so the next request loads again.
                XInterstial.this.setShow(false);
            }

            @Override
            public void onInterstitialLoaded() {
                // call when interstitial ad load succeed
                XLog.i("Intertitial loaded and show");
                showWhenReady();
            }

            @Override
            public void onInterstitialClicked() {
                // user click ad
                XLog.i("Intertitial clicked");
            }

            @Override
            public void onInterstitialClosed() {
                // user close ad
                XLog.i("Intertitial closed");
                // Clears the flag so the next show request reloads.
                XInterstial.this.setShow(false);
            }
        });

        super.load(adId);
    }

    public void show() {

        showWhenReady();
        super.show();
    }

    /**
     * First call only marks a show as pending; the second call, from load or show, actually shows
     * and clears the flag.
     */
    private void showWhenReady() {
        if (canShow()) {
            this.interstitial.show();
            this.setShow(false);
        } else {
            this.setShow(true);
        }
    }

    /**
     * Drops the ad; a later show for this object without load would fail on the null field.
     */
    public void close() {
        this.interstitial = null;
        this.setShow(false);

        super.close();
    }
}
