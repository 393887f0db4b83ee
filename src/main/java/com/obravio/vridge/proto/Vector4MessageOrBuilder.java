/*
 * Read-side interface implemented by both Vector4Message and its Builder.
 */
package com.obravio.vridge.proto;

public interface Vector4MessageOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
