package com.obravio.vridge.proto;

import com.google.protobuf.Internal;

/**
 * Headset model reported in DeviceInfo.
 */
public enum HeadsetType implements Internal.EnumLite {
    GearVr(0),
    ;

    private final int value;

    private HeadsetType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Returns null for a number not listed above.
     */
    public static HeadsetType forNumber(int value) {
        switch (value) {
            case 0: return GearVr;
            default: return null;
        }
    }
}
