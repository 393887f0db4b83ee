/*
 * Stand-in for the GearVR Framework engine's controller pose: a plain holder of what the tracking
 * code reads, filled by whoever plays the headset.
 */
package org.gearvrf.openvr;

public class PoseState {

    public enum HandType {
        Left, Right
    }

    public float[] acceleration = new float[3];
    public float[] velocity = new float[3];
    public float[] poseMatrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    public boolean is6DofPose;
    public double timestamp;
    public HandType hand = HandType.Right;

    public float[] getAcceleration() {
        return acceleration;
    }

    public float[] getVelocity() {
        return velocity;
    }

    public float[] getPoseMatrix() {
        return poseMatrix;
    }

    public boolean isIs6DofPose() {
        return is6DofPose;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public HandType getHand() {
        return hand;
    }
}
