/*
 * Listener for inserts shown by TimerInsertRunnable. Only onInsertClose acts: it restarts the
 * SHOW_INSERT_MSG countdown, so the next timed insert comes one minute after the close.
 */
package com.oo.sdk;

import com.oo.sdk.proxy.listener.IInsertProxyListener;

class TimerInsertListener implements IInsertProxyListener {
    final TimerInsertRunnable outer;

    TimerInsertListener(TimerInsertRunnable outerInstance) {
        this.outer = outerInstance;
    }

    @Override
    public void onInsertClose() {
        outer.businessAd.delayMsg(BusinessAd.SHOW_INSERT_MSG, BusinessAd.refreshInsertTime);
    }

    @Override
    public void onInsertShow() {
    }

    @Override
    public void onInsertShowFailed(int code, String errorMsg) {
    }

    @Override
    public void onInsertClick() {
    }
}
