/*
 * Single-method callback that hands an Exception to a listener.
 */
package com.obravio.vridge.utils;

public interface ErrorCallback {
    void onError(Exception e);
}
