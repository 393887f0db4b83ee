package com.obravio.vridge.math;

/**
 * Utility methods for 4x4 matrices stored in float arrays in column-major order.
 */
public class MatrixMath {
    // Scratch space for two 4x4 matrices, used by setRotation.
    private static final float[] scratch = new float[16 * 2];

    /* Multiplies lhs by rhs and stores the 4x4 result in result.
    * @param result float[16]
    * @param resultOff
    * @param lhs float[16]
    * @param lhsOff
    * @param rhs float[16]
    * @param rhsOff
    */

    public static void multiplyMatrices(float[] result, int resultOff,
                                        float[] lhs, int lhsOff, float[] rhs, int rhsOff) {
        // Each result cell at index col*4+row is the dot product of a lhs row and a rhs column;
        // each offset marks a 16-float block. result must not overlap lhs or rhs, because
        // result[0] is written before lhs[0] and rhs[0] are read again for later cells.
        result[ 0+resultOff] = lhs[ 0+lhsOff]*rhs[ 0+rhsOff]
                +lhs[ 4+lhsOff]*rhs[ 1+rhsOff]
                +lhs[ 8+lhsOff]*rhs[ 2+rhsOff]
                +lhs[12+lhsOff]*rhs[ 3+rhsOff];
        result[ 1+resultOff] = lhs[ 1+lhsOff]*rhs[ 0+rhsOff]
                +lhs[ 5+lhsOff]*rhs[ 1+rhsOff]
                +lhs[ 9+lhsOff]*rhs[ 2+rhsOff]
                +lhs[13+lhsOff]*rhs[ 3+rhsOff];
        result[ 2+resultOff] = lhs[ 2+lhsOff]*rhs[ 0+rhsOff]
                +lhs[ 6+lhsOff]*rhs[ 1+rhsOff]
                +lhs[10+lhsOff]*rhs[ 2+rhsOff]
                +lhs[14+lhsOff]*rhs[ 3+rhsOff];
        result[ 3+resultOff] = lhs[ 3+lhsOff]*rhs[ 0+rhsOff]
                +lhs[ 7+lhsOff]*rhs[ 1+rhsOff]
                +lhs[11+lhsOff]*rhs[ 2+rhsOff]
                +lhs[15+lhsOff]*rhs[ 3+rhsOff];
        result[ 4+resultOff] = lhs[ 0+lhsOff]*rhs[ 4+rhsOff]
                +lhs[ 4+lhsOff]*rhs[ 5+rhsOff]
                +lhs[ 8+lhsOff]*rhs[ 6+rhsOff]
                +lhs[12+lhsOff]*rhs[ 7+rhsOff];
        result[ 5+resultOff] = lhs[ 1+lhsOff]*rhs[ 4+rhsOff]
                +lhs[ 5+lhsOff]*rhs[ 5+rhsOff]
                +lhs[ 9+lhsOff]*rhs[ 6+rhsOff]
                +lhs[13+lhsOff]*rhs[ 7+rhsOff];
        result[ 6+resultOff] = lhs[ 2+lhsOff]*rhs[ 4+rhsOff]
                +lhs[ 6+lhsOff]*rhs[ 5+rhsOff]
                +lhs[10+lhsOff]*rhs[ 6+rhsOff]
                +lhs[14+lhsOff]*rhs[ 7+rhsOff];
        result[ 7+resultOff] = lhs[ 3+lhsOff]*rhs[ 4+rhsOff]
                +lhs[ 7+lhsOff]*rhs[ 5+rhsOff]
                +lhs[11+lhsOff]*rhs[ 6+rhsOff]
                +lhs[15+lhsOff]*rhs[ 7+rhsOff];
        result[ 8+resultOff] = lhs[ 0+lhsOff]*rhs[ 8+rhsOff]
                +lhs[ 4+lhsOff]*rhs[ 9+rhsOff]
                +lhs[ 8+lhsOff]*rhs[10+rhsOff]
                +lhs[12+lhsOff]*rhs[11+rhsOff];
        result[ 9+resultOff] = lhs[ 1+lhsOff]*rhs[ 8+rhsOff]
                +lhs[ 5+lhsOff]*rhs[ 9+rhsOff]
                +lhs[ 9+lhsOff]*rhs[10+rhsOff]
                +lhs[13+lhsOff]*rhs[11+rhsOff];
        result[10+resultOff] = lhs[ 2+lhsOff]*rhs[ 8+rhsOff]
                +lhs[ 6+lhsOff]*rhs[ 9+rhsOff]
                +lhs[10+lhsOff]*rhs[10+rhsOff]
                +lhs[14+lhsOff]*rhs[11+rhsOff];
        result[11+resultOff] = lhs[ 3+lhsOff]*rhs[ 8+rhsOff]
                +lhs[ 7+lhsOff]*rhs[ 9+rhsOff]
                +lhs[11+lhsOff]*rhs[10+rhsOff]
                +lhs[15+lhsOff]*rhs[11+rhsOff];
        result[12+resultOff] = lhs[ 0+lhsOff]*rhs[12+rhsOff]
                +lhs[ 4+lhsOff]*rhs[13+rhsOff]
                +lhs[ 8+lhsOff]*rhs[14+rhsOff]
                +lhs[12+lhsOff]*rhs[15+rhsOff];
        result[13+resultOff] = lhs[ 1+lhsOff]*rhs[12+rhsOff]
                +lhs[ 5+lhsOff]*rhs[13+rhsOff]
                +lhs[ 9+lhsOff]*rhs[14+rhsOff]
                +lhs[13+lhsOff]*rhs[15+rhsOff];
        result[14+resultOff] = lhs[ 2+lhsOff]*rhs[12+rhsOff]
                +lhs[ 6+lhsOff]*rhs[13+rhsOff]
                +lhs[10+lhsOff]*rhs[14+rhsOff]
                +lhs[14+lhsOff]*rhs[15+rhsOff];
        result[15+resultOff] = lhs[ 3+lhsOff]*rhs[12+rhsOff]
                +lhs[ 7+lhsOff]*rhs[13+rhsOff]
                +lhs[11+lhsOff]*rhs[14+rhsOff]
                +lhs[15+lhsOff]*rhs[15+rhsOff];
    }



    /**
     * Sets the matrix to a rotation matrix, rotating the given amount of degrees
     * around the given axis. The axis is normalized if its length is not 1.
     * @param rotationMatrix float[16]
     * @param rmOffset
     * @param a    angle to rotate in degrees
     * @param x    x component of the axis to rotate around
     * @param y    y component of the axis to rotate around
     * @param z    z component of the axis to rotate around
     */
    public static void setRotationMatrix(float[] rotationMatrix, int rmOffset,
                                  float a, float x, float y, float z) {
        // In column-major order, indices 3, 7 and 11 form the bottom row and 12 to 14 the
        // translation column, so the result carries no translation.
        rotationMatrix[ 3+rmOffset] = 0f;
        rotationMatrix[ 7+rmOffset] = 0f;
        rotationMatrix[11+rmOffset] = 0f;
        rotationMatrix[12+rmOffset] = 0f;
        rotationMatrix[13+rmOffset] = 0f;
        rotationMatrix[14+rmOffset] = 0f;
        rotationMatrix[15+rmOffset] = 1f;

        float radians, sin, cos, xSin, ySin, zSin, oneMinusCos;
        float xy, yz, zx, xyOneMinusCos, yzOneMinusCos, zxOneMinusCos;

        // Degrees to radians; 90 gives about 1.5708.
        radians = .0174532925f * a;

        sin = (float) Math.sin(radians);
        cos = (float) Math.cos(radians);
        //noinspection FloatingPointEquality
        if (1f == x && 0f == y && 0f == z) {
            // Only an axis exactly equal to (1,0,0) takes this path; a nearly equal float axis
            // uses the general formula below. At 90 degrees index 6 becomes about 1 and index 9
            // about -1.
            rotationMatrix[5+rmOffset] = cos;
            rotationMatrix[10+rmOffset] = cos;
            rotationMatrix[6+rmOffset] = sin;
            rotationMatrix[9+rmOffset] = -sin;
            rotationMatrix[1+rmOffset] = 0f;
            rotationMatrix[2+rmOffset] = 0f;
            rotationMatrix[4+rmOffset] = 0f;
            rotationMatrix[8+rmOffset] = 0f;
            rotationMatrix[0+rmOffset] = 1f;

        //noinspection FloatingPointEquality
        } else if (0f == x && 1f == y && 0f == z) {
            // Y axis: at 90 degrees index 8 becomes about 1 and index 2 about -1.
            rotationMatrix[0+rmOffset] = cos;
            rotationMatrix[10+rmOffset] = cos;
            rotationMatrix[8+rmOffset] = sin;
            rotationMatrix[2+rmOffset] = -sin;
            rotationMatrix[1+rmOffset] = 0f;
            rotationMatrix[4+rmOffset] = 0f;
            rotationMatrix[6+rmOffset] = 0f;
            rotationMatrix[9+rmOffset] = 0f;
            rotationMatrix[5+rmOffset] = 1f;
        //noinspection FloatingPointEquality
        } else if (0f == x && 0f == y && 1f == z) {
            // Z axis: at 90 degrees index 1 becomes about 1 and index 4 about -1.
            rotationMatrix[0+rmOffset] = cos;
            rotationMatrix[5+rmOffset] = cos;
            rotationMatrix[1+rmOffset] = sin;
            rotationMatrix[4+rmOffset] = -sin;
            rotationMatrix[2+rmOffset] = 0f;
            rotationMatrix[6+rmOffset] = 0f;
            rotationMatrix[8+rmOffset] = 0f;
            rotationMatrix[9+rmOffset] = 0f;
            rotationMatrix[10+rmOffset] = 1f;
        } else {
            // An axis of length zero makes recipLen infinite, and every cell of the upper-left 3x3
            // becomes NaN.
            float len= vectorLength(x, y, z);

            //noinspection FloatingPointEquality
            if (1f != len) {
                float recipLen = 1f / len;
                x *= recipLen;
                y *= recipLen;
                z *= recipLen;
            }
            oneMinusCos = 1f - cos;
            xy = x * y;
            yz = y * z;
            zx = z * x;
            xSin = x * sin;
            ySin = y * sin;
            zSin = sin * z;

            // Axis-angle rotation about the unit axis. Each product shared by a pair of mirrored
            // cells is computed once. E.g. axis (0,0,2) normalizes to (0,0,1) and gives the same
            // matrix as the z-axis path.
            rotationMatrix[0+rmOffset] = x * x * oneMinusCos + cos;
            xyOneMinusCos = xy * oneMinusCos;
            rotationMatrix[4+rmOffset] = xyOneMinusCos - zSin;
            zxOneMinusCos = zx * oneMinusCos;
            rotationMatrix[8+rmOffset] = zxOneMinusCos + ySin;
            rotationMatrix[1+rmOffset] = xyOneMinusCos + zSin;

            rotationMatrix[5+rmOffset] = y * y * oneMinusCos + cos;

            yzOneMinusCos = yz * oneMinusCos;
            rotationMatrix[9+rmOffset] = yzOneMinusCos - xSin;
            rotationMatrix[2+rmOffset] = zxOneMinusCos - ySin;
            rotationMatrix[6+rmOffset] = yzOneMinusCos + xSin;

            rotationMatrix[10+rmOffset] = z * z * oneMinusCos + cos;
        }
    }

    public static float vectorLength(float x, float y, float z) {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    /** Sets the elements of the given matrix to zero, except for 1's along the
     *  diagonal. */
    public static void setIdentity(float[] mat, int offset) {
        // Clears all 16 floats from offset, then sets indices 0, 5, 10 and 15, the diagonal.
        for (int i = 0; i < 16; i++)
            mat[i + offset] = 0;
        mat[offset] = mat[offset+5] = mat[offset+10] = mat[offset+15] = 1;
    }

    /**
     * Transposes a 4 x 4 matrix.
     *
     * @param mTrans the array that holds the output transposed matrix
     * @param resultOff an offset into mTrans where the result is stored.
     * @param mat the input array
     * @param offset an offset into mat where the matrix is stored.
     */
    public static void transposeMatrix(float[] mTrans, int resultOff,
                                       float[] mat, int offset) {
        // Iteration i reads column i of mat and writes it as row i of mTrans; e.g. mat[offset+1]
        // lands at mTrans[resultOff+4]. mTrans must not overlap mat, or later columns are read
        // after being overwritten.
        for (int i = 0; i < 4; i++) {
            int resultO = resultOff + i;
            int matO = offset + i*4;
            mTrans[0*4 + resultO] = mat[0 + matO];
            mTrans[1*4 + resultO] = mat[1 + matO];
            mTrans[2*4 + resultO] = mat[2 + matO];
            mTrans[3*4 + resultO] = mat[3 + matO];
        }
    }

    /**
     * Adds a rotation to the passed matrix
     * @param m float[16]
     * @param mOffset
     * @param a    angle to rotate in degrees
     * @param x    x component of the axis to rotate around
     * @param y    y component of the axis to rotate around
     * @param z    z component of the axis to rotate around
     */
    public static void setRotation(float[] m, int mOffset,
                                   float a, float x, float y, float z) {
        // The lock keeps concurrent callers from using the shared static buffer at the same time.
        synchronized(scratch) {
            setRotationMatrix(scratch, 0, a, x, y, z);
            // The product m times rotation goes to the second half of scratch, so the multiply
            // never writes cells it still reads. Only then is it copied back into m.
            multiplyMatrices(scratch, scratch.length / 2, m, mOffset, scratch, 0);
            System.arraycopy(scratch, scratch.length / 2, m, mOffset, 16);
        }
    }
}
