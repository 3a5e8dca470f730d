/*
 * Initializes the ad union SDK with the configured app id, and on success copies the splash
 * position into XEnv and starts the splash activity. It then marks the ad manager running through
 * the superclass init.
 */
package com.priroren.sdk;

import android.app.Activity;

import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.priroren.ad.XADClass;
import com.priroren.ad.XADM;
import com.priroren.common.XLog;
import com.priroren.env.XEnv;

public class XAD extends XADClass {

    private boolean debug = false;

    public void setDebug(boolean dbg) {
        this.debug = dbg;
    }

    public void init(final Activity activity) {
        try {
            String appId = XEnv.getIns().getInfo("APP_ID");
            AdUnionParams.Builder builder = new AdUnionParams.Builder(appId);
            // The debug value comes from setDebug, which XEnv.build calls after creating the
            // module and before init.
            AdUnionParams params = builder.setDebug(this.debug).build();

            AdUnionSDK.init(activity, params, new OnAuInitListener() {
                @Override
                public void onFailed(String msg) {
                    XLog.e("SDK initialize onFailed,error msg = " + msg);
                }

                @Override
                public void onSucceed() {
                    XLog.i("SDK initialize succeed");

                    try {
                        // SPLASH_POS is set only here, and XADM.init starts the splash only when
                        // that key already exists.
                        String posId = XEnv.getIns().getInfo("SPLASH_POS_ID");
                        // store the splash position, then start the splash activity
                        XEnv.getIns().setInfo("SPLASH_POS", posId);
                        XADM.getInstance().start(activity);
                    } catch (Exception e) {
                        XLog.e(e.toString());
                    }
                }
            });

            // Blocks the calling thread for two seconds before the superclass marks the manager
            // running; init does not otherwise wait for the callback.
            Thread.sleep(2 * 1000);
        } catch (Exception e) {
            XLog.e(e.toString());
        }

        super.init(activity);
    }
}
