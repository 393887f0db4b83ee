/*
 * Turns the rotation in the upper 3x3 block of a row-major 4x4 pose into a normalized quaternion.
 * Each getter reruns rotation() on the inherited values array and keeps one component, so reading
 * all four components costs four conversions.
 */
package com.obravio.vridge.math;

/**
 * A row-major pose matrix (position at 3, 7 and 11) read as the unit quaternion of its rotation.
 */
public class PoseMatrix extends Matrix4 {

    public float getX() {
        return rotation()[0];
    }

    public float getY() {
        return rotation()[1];
    }

    public float getZ() {
        return rotation()[2];
    }

    public float getW() {
        return rotation()[3];
    }

    /**
     * Returns x, y, z and w of the upper 3x3 rotation, taken from its largest diagonal term.
     */
    private float[] rotation() {
        float[] m = values;
        double m00 = m[0], m01 = m[1], m02 = m[2];
        double m10 = m[4], m11 = m[5], m12 = m[6];
        double m20 = m[8], m21 = m[9], m22 = m[10];
        double trace = m00 + m11 + m22;
        double x, y, z, w;
        // The branch is chosen by the largest of the trace and the diagonal terms so that s stays
        // far from zero. For example, the identity gives trace 3, s 4 and w 1, while diagonal (1,
        // -1, -1) takes the m00 branch with s 4 and x 1.
        if (trace > 0) {
            double s = 2 * Math.sqrt(trace + 1);
            w = s / 4;
            x = (m21 - m12) / s;
            y = (m02 - m20) / s;
            z = (m10 - m01) / s;
        } else if (m00 > m11 && m00 > m22) {
            double s = 2 * Math.sqrt(1 + m00 - m11 - m22);
            w = (m21 - m12) / s;
            x = s / 4;
            y = (m01 + m10) / s;
            z = (m02 + m20) / s;
        } else if (m11 > m22) {
            double s = 2 * Math.sqrt(1 + m11 - m00 - m22);
            w = (m02 - m20) / s;
            x = (m01 + m10) / s;
            y = s / 4;
            z = (m12 + m21) / s;
        } else {
            double s = 2 * Math.sqrt(1 + m22 - m00 - m11);
            w = (m10 - m01) / s;
            x = (m02 + m20) / s;
            y = (m12 + m21) / s;
            z = s / 4;
        }
        // Normalizing removes any scale or rounding left in the block.
        double length = Math.sqrt(x * x + y * y + z * z + w * w);
        return new float[]{(float) (x / length), (float) (y / length), (float) (z / length), (float) (w / length)};
    }
}
