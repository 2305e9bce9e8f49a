/*
 * One ProxyAd object answers as the channel, its form proxy and its account proxy, and hands out
 * one fixed ad object per kind for its whole life. Loadable ads share the ready flag of Ad, while
 * banners have none and only forward show and hide to whichever listener is set. Every show method
 * writes a line under the StubChannel tag, which the tests read to see what was shown.
 */
package com.oo.sdk.channel.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.oo.sdk.proxy.*;
import com.oo.sdk.proxy.listener.*;

/**
 * Stand-in for an ad channel (its ad and sign-in SDK), which is not rebuilt here. Its start and
 * sign-in always succeed; an ad is ready once loaded and, when shown, reports show then close and
 * is no longer ready. Shown before it is loaded, it reports show failed where its listener can.
 */
public class ProxyAd implements IBaseProxyAd, IFormProxy, IAccountProxy {
    static final String TAG = "StubChannel";
    static final int NOT_LOADED = -1;

    private final Banner banner = new Banner();
    private final Insert insert = new Insert();
    private final Reward reward = new Reward();
    private final FullVideo fullVideo = new FullVideo();
    private final Banner nativeBanner = new Banner();
    private final NativeInsert nativeInsert = new NativeInsert();
    private final Native nativeAd = new Native();

    public IFormProxy getFormProxy() { return this; }
    public IAccountProxy getAccountProxy() { return this; }
    public IBannerAd getBannerProxyAd() { return banner; }
    public IInsertAd getInsertProxyAd() { return insert; }
    public IRewardAd getRewardProxyAd() { return reward; }
    public IFullVideoAd getFullVideoProxyAd() { return fullVideo; }
    public INativeBannerAd getNativeBannerProxyAd() { return nativeBanner; }
    public INativeInsertAd getNativeInsertProxyAd() { return nativeInsert; }
    public INativeAd getNativeProxyAd() { return nativeAd; }

    public void applicationInit(Context context, IInitSDKListener listener) {
        Log.i(TAG, "application init");
        listener.onInitSuccess();
    }

    public void initSDK(Activity activity, IInitSDKListener listener) {
        Log.i(TAG, "SDK init success");
        listener.onInitSuccess();
    }

    public void login(Activity activity, ILoginProxyListener listener) {
        listener.onLoginSuccess();
    }

    public void exit(Activity activity, IExitProxyListener listener) {
        listener.onExit();
    }

    public void privacy(Activity activity) {
        Log.i(TAG, "privacy");
    }

    /** Ready once loaded; a show uses it up. */
    static class Ad {
        boolean ready;

        void load() { ready = true; }

        boolean show(String name) {
            Log.i(TAG, (ready ? "show " : "not loaded: ") + name);
            boolean shown = ready;
            ready = false;
            return shown;
        }
    }

    static class Banner implements IBannerAd, INativeBannerAd {
        IBannerProxyListener listener;
        INativeBannerProxyListener nativeListener;

        public void initBanner(Activity activity) { }
        public void initNativeBanner(Activity activity) { }
        public void setBannerListener(IBannerProxyListener l) { listener = l; }
        public void setNativeBannerListener(INativeBannerProxyListener l) { nativeListener = l; }

        public void showBanner() {
            Log.i(TAG, "show banner");
            if (listener != null) listener.onBannerShow();
        }

        public void hideBanner() {
            if (listener != null) listener.onBannerClose();
        }

        public void showNativeBanner() {
            Log.i(TAG, "show native banner");
            if (nativeListener != null) nativeListener.onNativeBannerShow();
        }

        public void hideNativeBanner() {
            if (nativeListener != null) nativeListener.onNativeBannerClose();
        }
    }

    static class Insert extends Ad implements IInsertAd {
        public void initInsert(Activity activity) { }
        public void loadInsert() { load(); }

        public void showInsert(IInsertProxyListener l) {
            if (!show("insert")) {
                l.onInsertShowFailed(NOT_LOADED, "not loaded");
                return;
            }
            l.onInsertShow();
            l.onInsertClose();
        }
    }

    static class Reward extends Ad implements IRewardAd {
        public void initReward(Activity activity) { }
        public void loadReward() { load(); }
        public boolean isReady() { return ready; }

        public void showReward(IRewardProxyListener l) {
            if (show("reward") && l != null) {
                l.onAdShow();
                l.onAdReward();
                l.onAdClose();
            }
        }
    }

    static class FullVideo extends Ad implements IFullVideoAd {
        public void initFullVideo(Activity activity) { }
        public void loadFullVideo() { load(); }
        public boolean isReady() { return ready; }

        public void showFullVideo(IFullVideoProxyListener l) {
            if (show("full video")) {
                l.onAdShow();
                l.onAdClose();
            }
        }
    }

    static class NativeInsert extends Ad implements INativeInsertAd {
        public void initNativeInsert(Activity activity) { }
        public void loadNativeInsert() { load(); }

        public void showNativeInsert(INativeInsertProxyListener l) {
            if (!show("native insert")) {
                l.onNativeInsertShowFailed(NOT_LOADED, "not loaded");
                return;
            }
            l.onNativeInsertShow();
            l.onNativeInsertClose();
        }
    }

    static class Native extends Ad implements INativeAd {
        public void initNative(Activity activity) { }
        public void loadNative() { load(); }

        public void showNative(INativeAdProxyListener l) {
            if (!show("native")) {
                l.onNativeShowFailed(NOT_LOADED, "not loaded");
                return;
            }
            l.onNativeShow();
            l.onNativeClose();
        }
    }
}
