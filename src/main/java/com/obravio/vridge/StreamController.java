/*
 * Session callbacks: DiscoveryService calls onReady once listening and startStreaming when a
 * beacon finds no client.
 */
package com.obravio.vridge;

public interface StreamController {
    void startStreaming();

    void onReady();

    void onSessionPaused();
}
