/*
 * Read-side interface that FloatSeries and its Builder implement; it declares no members.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public  interface FloatSeriesOrBuilder extends
    MessageLiteOrBuilder {

}
