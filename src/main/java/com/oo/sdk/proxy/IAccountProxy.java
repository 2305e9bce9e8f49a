/*
 * Account calls a channel serves on an Activity: sign-in and exit report through listeners, while
 * privacy takes none.
 */
package com.oo.sdk.proxy;

import android.app.Activity;

import com.oo.sdk.proxy.listener.IExitProxyListener;
import com.oo.sdk.proxy.listener.ILoginProxyListener;

public interface IAccountProxy {
    void login(Activity activity, ILoginProxyListener listener);

    void exit(Activity activity, IExitProxyListener listener);

    void privacy(Activity activity);
}
