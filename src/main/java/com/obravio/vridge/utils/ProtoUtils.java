package com.obravio.vridge.utils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public class ProtoUtils {

    /**
     * Parses the first size bytes of data; the rest of the buffer is ignored.
     */
    public static <T> T parse(byte[] data, int size, Parser<T> parser) throws InvalidProtocolBufferException {
        return parser.parseFrom(data, 0, size);
    }
}
