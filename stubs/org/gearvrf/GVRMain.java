/*
 * Stand-in for the GearVR Framework engine's main class: the app's scene code, initialised once
 * and stepped every frame by GVRActivity.
 */
package org.gearvrf;

public abstract class GVRMain {

    public abstract void onInit(GVRContext context);

    public abstract void onStep();
}
