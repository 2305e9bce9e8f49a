/*
 * Native insert events: shown, failed with code and message, closed; no click.
 */
package com.oo.sdk.proxy.listener;

public interface INativeInsertProxyListener {
    void onNativeInsertShow();

    void onNativeInsertShowFailed(int code, String errorMsg);

    void onNativeInsertClose();
}
