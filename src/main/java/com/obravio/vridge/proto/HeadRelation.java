package com.obravio.vridge.proto;

import com.google.protobuf.Internal;

/**
 * Whether a controller pose is given in head space.
 */
public enum HeadRelation implements Internal.EnumLite {
    NotInHeadSpace(0),
    IsInHeadSpace(1),
    ;

    private final int value;

    private HeadRelation(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Returns null for a number not listed above.
     */
    public static HeadRelation forNumber(int value) {
        switch (value) {
            case 0: return NotInHeadSpace;
            case 1: return IsInHeadSpace;
            default: return null;
        }
    }
}
