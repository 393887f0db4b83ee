/*
 * Lists the control commands with their wire numbers 0 to 7. getNumber gives the number that
 * ControlMessage writes, and forNumber turns a parsed number back into a constant.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.Internal;

/**
 * Command carried by a ControlMessage.
 */
public enum ControlCode implements Internal.EnumLite {
    SetTrackingOnly(0),
    SwitchFromRegularToMoonlight(1),
    MobileDoesntSupportMoonlight(2),
    NotifyStreamActive(3),
    SetRemoteSetings(4),
    NotifySteamVrStarting(5),
    ToggleCameraPreview(6),
    ToggleReprojectionState(7),
    ;

    private final int value;

    private ControlCode(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Returns null for a number not listed above.
     */
    public static ControlCode forNumber(int value) {
        // ControlMessage's parser treats a null result as an unknown command and keeps the raw
        // number among the unknown fields.
        switch (value) {
            case 0: return SetTrackingOnly;
            case 1: return SwitchFromRegularToMoonlight;
            case 2: return MobileDoesntSupportMoonlight;
            case 3: return NotifyStreamActive;
            case 4: return SetRemoteSetings;
            case 5: return NotifySteamVrStarting;
            case 6: return ToggleCameraPreview;
            case 7: return ToggleReprojectionState;
            default: return null;
        }
    }
}
