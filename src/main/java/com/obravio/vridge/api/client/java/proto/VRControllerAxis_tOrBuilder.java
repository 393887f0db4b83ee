/*
 * View type for the axis message, adding nothing to MessageLiteOrBuilder.
 */
package com.obravio.vridge.api.client.java.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface VRControllerAxis_tOrBuilder extends MessageLiteOrBuilder {
}
