/*
 * Stand-in for the GearVR Framework engine's text console drawn over the scene. Every line it
 * shows, and every clear, also goes to the log, so a run can read what the headset shows.
 */
package org.gearvrf.debug;

import android.util.Log;

import org.gearvrf.GVRContext;

public class GVRConsole {

    private static final String TAG = "GVRConsole";

    public enum EyeMode {
        LEFT_EYE, RIGHT_EYE, BOTH_EYES
    }

    private final EyeMode eyeMode;

    public GVRConsole(GVRContext context, EyeMode eyeMode) {
        this.eyeMode = eyeMode;
    }

    public void setXOffset(float offset) {
    }

    public void setYOffset(float offset) {
    }

    public void clear() {
        Log.d(TAG, eyeMode + " cleared");
    }

    public void writeLine(String line) {
        Log.i(TAG, eyeMode + ": " + line);
    }
}
