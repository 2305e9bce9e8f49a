package com.oo.sdk.proxy.listener;

/**
 * The player either leaves the game or cancels the exit.
 */
public interface IExitProxyListener {
    void onExit();

    void onCancel();
}
