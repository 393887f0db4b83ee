/*
 * Read-side interface that EmptyMessage and its Builder implement; it declares no members.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public  interface EmptyMessageOrBuilder extends
    MessageLiteOrBuilder {

}
