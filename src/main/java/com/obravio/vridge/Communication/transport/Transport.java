/*
 * One method that tries to connect to an address and reports success as a boolean.
 */
package com.obravio.vridge.Communication.transport;

import java.net.InetAddress;

public interface Transport {
    boolean connect(InetAddress address);
}
