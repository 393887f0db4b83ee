/*
 * Reports features as enabled: isEnabled returns true unconditionally.
 */
package com.obravio.vridge;

public class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
