/*
 * Runs for each SHOW_INSERT_MSG. If inserts are open and the slot exists, it shows one without
 * cool-down and schedules the next message one minute ahead.
 */
package com.oo.sdk;

import android.util.Log;

import com.oo.sdk.config.ConfigParser;

class TimerInsertRunnable implements Runnable {
    final BusinessAd businessAd;

    TimerInsertRunnable(BusinessAd businessAd) {
        this.businessAd = businessAd;
    }

    @Override
    public void run() {
        // 配置控制
        if (!ConfigParser.getInstance().isOpenInsert()) {
            Log.i("ydgame", "插屏暂未开放");
            // No message is scheduled on this path, so the message chain ends here until something
            // queues SHOW_INSERT_MSG again.
            return;
        }

        if (businessAd.insertProxyAd != null) {
            businessAd.insertProxyAd.showInsert(new TimerInsertListener(this));
            // The next insert is scheduled even if the show fails, so the chain keeps running
            // while the slot exists.
            businessAd.delayMsg(BusinessAd.SHOW_INSERT_MSG, BusinessAd.refreshInsertTime);
        }
    }
}
