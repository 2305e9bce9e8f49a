/*
 * Banner ad: init on an Activity, then show and hide, reporting to one set listener.
 */
package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.IBannerProxyListener;

public interface IBannerAd {
    void initBanner(Activity activity);

    void setBannerListener(IBannerProxyListener listener);

    void showBanner();

    void hideBanner();
}
