/*
 * Insert ad events: shown, failed with code and message, clicked, closed.
 */
package com.oo.sdk.proxy.listener;

public interface IInsertProxyListener {
    void onInsertShow();

    void onInsertShowFailed(int code, String errorMsg);

    void onInsertClick();

    void onInsertClose();
}
