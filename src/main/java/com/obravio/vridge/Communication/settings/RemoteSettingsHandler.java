/*
 * apply replaces the whole message and logs its smoothing value. The field is volatile, so any
 * thread reads the newest message. Until the first apply, it reads the proto default.
 */
package com.obravio.vridge.Communication.settings;

import com.obravio.vridge.proto.ControllerInfo;
import com.obravio.vridge.utils.AppLog;

/**
 * Keeps the settings the PC sent last.
 */
public class RemoteSettingsHandler {

    private static volatile ControllerInfo settings = ControllerInfo.getDefaultInstance();

    public static void apply(ControllerInfo info) {
        settings = info;
        AppLog.info("Remote settings: smoothing " + info.getSmoothing());
    }

    public static ControllerInfo getSettings() {
        return settings;
    }
}
