package com.obravio.vridge.settings;

import com.obravio.vridge.Communication.settings.RemoteSettingsHandler;

import org.gearvrf.GVRRemoteSettingsProxy;

/**
 * Answers the engine's questions about the PC's settings.
 */
public class RemoteSettingsBridge implements GVRRemoteSettingsProxy {

    @Override
    public int getSmoothingMode() {
        return RemoteSettingsHandler.getSettings().getSmoothing().getNumber();
    }
}
