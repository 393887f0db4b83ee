package com.obravio.vridge.tracking;

import com.obravio.vridge.utils.AppLog;

import org.gearvrf.GVRContext;

/**
 * The Finch controller's mode: legacy, or SteamVR once the PC says SteamVR is starting.
 */
public class Finch {

    private volatile boolean steamVrMode = false;

    public void setSteamVrMode(GVRContext context, boolean enabled) {
        steamVrMode = enabled;
        AppLog.info("Finch SteamVR mode: " + enabled);
    }

    public boolean isSteamVrMode() {
        return steamVrMode;
    }
}
