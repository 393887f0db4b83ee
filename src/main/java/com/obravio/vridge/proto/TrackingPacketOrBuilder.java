/*
 * Read-side interface for TrackingPacket and its Builder, adding nothing to MessageLiteOrBuilder.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TrackingPacketOrBuilder extends MessageLiteOrBuilder {
    // no public methods
}
