/*
 * Read-side interface with no members beyond MessageLiteOrBuilder.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public  interface ControllerStateOrBuilder extends
        MessageLiteOrBuilder {

}
