package com.obravio.vridge.api.client.java.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view that both VRController and its Builder implement.
 */
public interface VRControllerOrBuilder extends MessageLiteOrBuilder {
}
