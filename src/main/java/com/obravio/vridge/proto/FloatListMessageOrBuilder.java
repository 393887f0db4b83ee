/*
 * Read-side interface implemented by both FloatListMessage and its Builder.
 */
package com.obravio.vridge.proto;

public interface FloatListMessageOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
