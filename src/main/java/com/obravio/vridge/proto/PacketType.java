package com.obravio.vridge.proto;

import com.google.protobuf.Internal;

/**
 * Kind of packet a PacketMessage carries.
 */
public enum PacketType implements Internal.EnumLite {
    TControl(0),
    TTrackingData(1),
    TFrameClientStats(2),
    ;

    private final int value;

    private PacketType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Returns null for a number not listed above.
     */
    public static PacketType forNumber(int value) {
        switch (value) {
            case 0: return TControl;
            case 1: return TTrackingData;
            case 2: return TFrameClientStats;
            default: return null;
        }
    }
}
