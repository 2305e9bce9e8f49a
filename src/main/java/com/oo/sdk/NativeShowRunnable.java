/*
 * Posted by showNative. It shows the native slot once initAd has set it, with a listener that
 * ignores every event.
 */
package com.oo.sdk;

class NativeShowRunnable implements Runnable {
    final BusinessAd businessAd;

    NativeShowRunnable(BusinessAd businessAd) {
        this.businessAd = businessAd;
    }

    @Override
    public void run() {
        if (businessAd.nativeProxyAd != null) {
            businessAd.nativeProxyAd.showNative(new NativeShowListener(this));
        }
    }
}
