/*
 * Native ad events: shown, failed with code and message, clicked, closed.
 */
package com.oo.sdk.proxy.listener;

public interface INativeAdProxyListener {
    void onNativeShow();

    void onNativeShowFailed(int code, String errorMsg);

    void onNativeClick();

    void onNativeClose();
}
