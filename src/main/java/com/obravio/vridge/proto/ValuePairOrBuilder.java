/*
 * Read-side interface that ValuePair and its Builder implement; it declares no members.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public  interface ValuePairOrBuilder
        extends MessageLiteOrBuilder {

}
