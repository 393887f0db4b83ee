/*
 * Stand-in for the GearVR Framework engine's controller: a plain holder of what the tracking code
 * reads, filled by whoever plays the headset.
 */
package org.gearvrf.openvr;

public class FrameworkController {

    public static class ButtonState {
        public float[] TouchpadTouchLocation = new float[2];
        public float AnalogTriggerValue;
        public float AnalogGripValue;
        public boolean IsTouchpadPressed, IsTriggerPressed, IsMenuPressed, IsSystemPressed, IsGripPressed, IsAPressed;
        public boolean IsTouchpadTouched, IsTriggerTouched, IsMenuTouched, IsSystemTouched;
    }

    public final int id;
    public final String name;
    public boolean active = true;
    public PoseState poseState = new PoseState();
    public final ButtonState buttonState = new ButtonState();

    public FrameworkController(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public PoseState getPoseState() {
        return poseState;
    }

    public ButtonState getButtonState() {
        return buttonState;
    }
}
