/*
 * Wire numbers for the two trial notification kinds. forNumber maps a number back to its constant
 * and returns null for any other number, which TrialNotification uses to send unknown numbers to
 * its unknown fields.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.Internal;

/**
 * Kind of TrialNotification.
 */
public enum TrialNotificationType implements Internal.EnumLite {
    TrialTimeRemaining(0),
    TrialEnded(1),
    ;

    private final int value;

    private TrialNotificationType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Returns null for a number not listed above.
     */
    public static TrialNotificationType forNumber(int value) {
        switch (value) {
            case 0: return TrialTimeRemaining;
            case 1: return TrialEnded;
            default: return null;
        }
    }
}
