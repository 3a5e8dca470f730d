/*
 * Marks the ad manager as running after the base init has run, so XADM requests stop being
 * ignored.
 */
package com.priroren.ad;

import android.app.Activity;

import com.priroren.env.XClass;

public class XADClass extends XClass {

    @Override
    public void init(Activity activity) {
        super.init(activity);
        XADM.getInstance().setRun(true);
    }
}
