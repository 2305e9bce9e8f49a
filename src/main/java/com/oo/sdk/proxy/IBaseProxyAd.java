package com.oo.sdk.proxy;

/**
 * An ad channel: its start, its account calls and its ads; an ad the channel lacks is null.
 */
public interface IBaseProxyAd {
    /**
     * Form and account calls may share one object; the stub channel returns itself for both.
     */
    IFormProxy getFormProxy();

    IAccountProxy getAccountProxy();

    IBannerAd getBannerProxyAd();

    IInsertAd getInsertProxyAd();

    IRewardAd getRewardProxyAd();

    IFullVideoAd getFullVideoProxyAd();

    INativeBannerAd getNativeBannerProxyAd();

    INativeInsertAd getNativeInsertProxyAd();

    INativeAd getNativeProxyAd();
}
