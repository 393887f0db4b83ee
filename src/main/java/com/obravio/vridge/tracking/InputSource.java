package com.obravio.vridge.tracking;

import org.gearvrf.GVRContext;

/**
 * The head pose and the controllers, as the engine tracks them.
 */
public class InputSource {

    private final GVRContext context;
    private final ControllerManager controllerManager;

    public InputSource(GVRContext context) {
        this.context = context;
        controllerManager = new ControllerManager(context);
    }

    /**
     * The head pose as a 16-float row-major matrix.
     */
    public float[] getHeadPose() {
        return context.getHeadPoseMatrix();
    }

    public ControllerManager getControllerManager() {
        return controllerManager;
    }
}
