/*
 * Stand-in for the GearVR Framework engine's context. Device values (eye field of view,
 * reprojection support) are plain values; the head pose and the controllers are set by the caller,
 * as the headset would.
 */
package org.gearvrf;

import org.gearvrf.openvr.FrameworkController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GVRContext {

    private final GVRActivity activity;
    private final List<FrameworkController> controllers = new CopyOnWriteArrayList<>();
    private volatile float[] headPose = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    private volatile GVRRemoteSettingsProxy remoteSettingsProxy;

    GVRContext(GVRActivity activity) {
        this.activity = activity;
    }

    public GVRActivity getActivity() {
        return activity;
    }

    public boolean getSupportsReprojection() {
        return true;
    }

    public void setRemoteSettingsProxy(GVRRemoteSettingsProxy proxy) {
        remoteSettingsProxy = proxy;
    }

    public GVRRemoteSettingsProxy getRemoteSettingsProxy() {
        return remoteSettingsProxy;
    }

    /**
     * Left, right, up and down half-angles of the eye's view, in degrees.
     */
    public float[] getEyeFov(int eye) {
        return new float[]{45f, 45f, 45f, 45f};
    }

    /**
     * The head pose as a 16-float row-major matrix, position at 3, 7 and 11.
     */
    public float[] getHeadPoseMatrix() {
        return headPose;
    }

    public void setHeadPoseMatrix(float[] pose) {
        headPose = pose;
    }

    public List<FrameworkController> getControllers() {
        return controllers;
    }
}
