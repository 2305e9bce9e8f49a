/*
 * Posted by showMistakeRewardAd. When the config's mistouch switch is on and the reward video is
 * ready, it shows the video with a null listener, so nothing handles its events.
 */
package com.oo.sdk;

import com.oo.sdk.config.ConfigParser;

class MistakeRewardRunnable implements Runnable {
    final BusinessAd businessAd;

    MistakeRewardRunnable(BusinessAd businessAd) {
        this.businessAd = businessAd;
    }

    @Override
    public void run() {
        if (!ConfigParser.getInstance().isOpenButtonMistouch()) {
            return;
        }

        // 若激励视频已经就位，则进行播放
        if (businessAd.rewardProxyAd != null && businessAd.rewardProxyAd.isReady()) {
            businessAd.rewardProxyAd.showReward(null);
        }
    }
}
