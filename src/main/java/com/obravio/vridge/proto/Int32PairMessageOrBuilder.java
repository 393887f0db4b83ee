/*
 * Read-side interface implemented by both Int32PairMessage and its Builder.
 */
package com.obravio.vridge.proto;

public interface Int32PairMessageOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
