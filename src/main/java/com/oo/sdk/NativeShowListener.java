/*
 * Listener that NativeShowRunnable passes to the native slot; every callback is empty, so show,
 * failure, click and close events trigger nothing.
 */
package com.oo.sdk;

import com.oo.sdk.proxy.listener.INativeAdProxyListener;

class NativeShowListener implements INativeAdProxyListener {
    final NativeShowRunnable outer;

    NativeShowListener(NativeShowRunnable outerInstance) {
        this.outer = outerInstance;
    }

    @Override
    public void onNativeShow() {
    }

    @Override
    public void onNativeShowFailed(int code, String errorMsg) {
    }

    @Override
    public void onNativeClick() {
    }

    @Override
    public void onNativeClose() {
    }
}
