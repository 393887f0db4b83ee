/*
 * Stand-in for the GearVR Framework engine's hook for the PC's settings: the engine asks it for
 * the smoothing mode it applies to tracking.
 */
package org.gearvrf;

public interface GVRRemoteSettingsProxy {
    int getSmoothingMode();
}
