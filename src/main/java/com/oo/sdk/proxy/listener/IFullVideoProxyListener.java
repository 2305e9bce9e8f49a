/*
 * Full video callbacks: shown, then closed; no reward or failure callback.
 */
package com.oo.sdk.proxy.listener;

public interface IFullVideoProxyListener {
    void onAdShow();

    void onAdClose();
}
