package com.obravio.vridge.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface adding no accessors beyond MessageLiteOrBuilder.
 */
public interface TrackingMessageOrBuilder extends MessageLiteOrBuilder {
    // no public methods
}
