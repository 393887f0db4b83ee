/*
 * Receives each pooled packet copy that the receive thread delivers.
 */
package com.obravio.vridge.Communication;

public interface PacketListener {
    void onPacket(NetworkPacket packet);
}
