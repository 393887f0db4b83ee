/*
 * A two-value enum that maps Left and Right to the wire numbers 0 and 1 for protocol buffer lite.
 * getNumber gives the number to write, and forNumber maps a number back.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.Internal;

public enum Side
        implements Internal.EnumLite {
    Left(0),
    Right(1),
    ;


    @Override
    public final int getNumber() {
        return value;
    }

    public static Side forNumber(int value) {
        switch (value) {
            case 0:
                return Left;
            case 1:
                return Right;
            default:
                // Any other number, such as 2, yields null, so callers must check the result.
                return null;
        }
    }

    static {
        // The value map is built here but not kept.
        new Internal.EnumLiteMap<Side>() {
            @Override
            public Side findValueByNumber(int number) {
                return Side.forNumber(number);
            }
        };
    }



    private final int value;

    private Side(int value) {
        this.value = value;
    }

}
