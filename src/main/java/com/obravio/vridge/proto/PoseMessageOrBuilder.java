package com.obravio.vridge.proto;

/**
 * Declares nothing beyond MessageLiteOrBuilder; it serves only as a shared type.
 */
public interface PoseMessageOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
