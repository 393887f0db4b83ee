/*
 * Three connection phases of the app, with no data or behaviour attached.
 */
package com.obravio.vridge.state;

public enum ConnectionState {
    NOT_CONNECTED,
    CONNECTED,
    BACKGROUND
}
