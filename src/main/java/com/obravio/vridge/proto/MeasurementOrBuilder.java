/*
 * Empty interface extending MessageLiteOrBuilder; it declares no accessors of its own.
 */
package com.obravio.vridge.proto;

public interface MeasurementOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
}
