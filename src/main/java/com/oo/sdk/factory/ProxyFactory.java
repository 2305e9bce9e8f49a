package com.oo.sdk.factory;

import android.util.Log;

import com.oo.sdk.proxy.IBaseProxyAd;

/**
 * Creates a channel's proxy by name: channel "x" is the class com.oo.sdk.channel.x.ProxyAd, which
 * the channel's own module brings.
 */
public class ProxyFactory {

    /**
     * Null when the class is missing, has no no-argument constructor or is not an IBaseProxyAd, so
     * callers must check.
     */
    public static IBaseProxyAd getProxy(String channel) {
        try {
            return (IBaseProxyAd) Class.forName("com.oo.sdk.channel." + channel + ".ProxyAd")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.w("ydgame", "渠道不存在：" + channel);
            return null;
        }
    }
}
