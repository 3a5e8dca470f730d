/*
 * Base for each ad type: subclasses override load, show and close and call these versions, which
 * only log; setShow and canShow share one flag.
 */
package com.priroren.ad;

import com.priroren.common.XLog;

public abstract class ADAbstract {

    private boolean shown = false;

    public boolean canShow() { return this.shown; }

    public void close() {
        XLog.i(getClass() + "------ad close");
    }
    public void load(String posId) {
        XLog.i(getClass() + "------ad load");
    }
    public void setShow(boolean shown) { this.shown = shown; }
    public void show() {
        XLog.i(getClass() + "------ad show");
    }
}
