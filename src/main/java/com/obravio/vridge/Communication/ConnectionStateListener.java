/*
 * Callbacks for a connection made to an address, and for its loss.
 */
package com.obravio.vridge.Communication;

import java.net.InetAddress;

public interface ConnectionStateListener {
    void onConnected(InetAddress address);

    void onConnectionLost();
}
