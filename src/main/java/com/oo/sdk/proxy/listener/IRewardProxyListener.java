/*
 * Reward video events: shown, closed, reward earned and skipped.
 */
package com.oo.sdk.proxy.listener;

public interface IRewardProxyListener {
    void onAdShow();

    void onAdClose();

    void onAdReward();

    void onAdSkip();
}
