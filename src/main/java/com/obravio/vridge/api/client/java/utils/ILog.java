/*
 * Receives one error message as a string; APILogger keeps a list of these.
 */
package com.obravio.vridge.api.client.java.utils;

public interface ILog {
    void error(String message);
}
