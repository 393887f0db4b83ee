/*
 * Checks the float math helpers under Robolectric. It covers PoseMatrix turning 16 pose values
 * into a quaternion, and MatrixMath's rotation, multiply, transpose and identity functions against
 * hand-worked matrices. It also covers Matrix4's cell setters across layouts and backing-array
 * sizes.
 */
package com.obravio.vridge.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MathTest {

    /**
     * sqrt(0.5) ≈ 0.7071 is both cos 45° and sin 45°, so it is the w and the axis component of the
     * quaternion of any 90° turn.
     */
    private static final float HALF = (float) Math.sqrt(0.5);

    private static float[] quaternion(float... rowMajor) {
        PoseMatrix pose = new PoseMatrix();
        pose.setMatrix(rowMajor);
        return new float[]{pose.getX(), pose.getY(), pose.getZ(), pose.getW()};
    }

    @Test
    public void poseQuaternionFromEachLargestTerm() {
        assertArrayEquals(new float[]{0, 0, 0, 1}, quaternion(1, 0, 0, 5, 0, 1, 0, 6, 0, 0, 1, 7, 0, 0, 0, 1), 1e-6f);
        // Rows (0,0,1), (0,1,0), (-1,0,0) turn 90° about y. The diagonal sums to 1, so w = sqrt(1
        // + 1) / 2 = HALF and y = (1 - (-1)) / (4 * HALF) = HALF.
        assertArrayEquals(new float[]{0, HALF, 0, HALF}, quaternion(0, 0, 1, 0, 0, 1, 0, 0, -1, 0, 0, 0, 0, 0, 0, 1), 1e-6f);
        assertArrayEquals(new float[]{1, 0, 0, 0}, quaternion(1, 0, 0, 0, 0, -1, 0, 0, 0, 0, -1, 0, 0, 0, 0, 1), 1e-6f);
        assertArrayEquals(new float[]{0, 1, 0, 0}, quaternion(-1, 0, 0, 0, 0, 1, 0, 0, 0, 0, -1, 0, 0, 0, 0, 1), 1e-6f);
        assertArrayEquals(new float[]{0, 0, 1, 0}, quaternion(-1, 0, 0, 0, 0, -1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1), 1e-6f);
    }

    @Test
    public void rotationAboutAnyAxisMatchesTheAxisShortcuts() {
        float[] shortcut = new float[16];
        float[] general = new float[16];
        MatrixMath.setRotationMatrix(shortcut, 0, 30, 0, 0, 1);
        MatrixMath.setRotationMatrix(general, 0, 30, 0, 0, 2);
        assertArrayEquals(shortcut, general, 1e-6f);

        float[] xAxis = new float[16];
        MatrixMath.setRotationMatrix(xAxis, 0, 90, 1, 0, 0);
        assertArrayEquals(new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, -1, 0, 0, 0, 0, 0, 1}, xAxis, 1e-6f);

        float[] diagonal = new float[16];
        MatrixMath.setRotationMatrix(diagonal, 0, 120, 1, 1, 1);
        // Read as columns of four, the expected matrix sends x to y, y to z and z to x. The looser
        // tolerance allows for rounding in a rotation about a non-coordinate axis.
        assertArrayEquals(new float[]{0, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 1}, diagonal, 1e-5f);
    }

    @Test
    public void multiplyTransposeAndSetRotationCompose() {
        float[] quarter = new float[16];
        MatrixMath.setRotationMatrix(quarter, 0, 90, 0, 1, 0);
        float[] half = new float[16];
        MatrixMath.setRotationMatrix(half, 0, 180, 0, 1, 0);

        // The product goes to offset 4 of a 20-float array and is copied out, which checks that
        // the output offset is honoured. Two 90° turns about y must equal one 180° turn.
        float[] product = new float[20];
        MatrixMath.multiplyMatrices(product, 4, quarter, 0, quarter, 0);
        float[] twice = new float[16];
        System.arraycopy(product, 4, twice, 0, 16);
        assertArrayEquals(half, twice, 1e-6f);

        float[] inverse = new float[16];
        MatrixMath.transposeMatrix(inverse, 0, quarter, 0);
        float[] identity = new float[16];
        MatrixMath.multiplyMatrices(identity, 0, quarter, 0, inverse, 0);
        float[] expected = new float[16];
        MatrixMath.setIdentity(expected, 0);
        assertArrayEquals(expected, identity, 1e-6f);

        float[] rotated = quarter.clone();
        // setRotation is expected to compose with what the matrix already holds: 90° applied to a
        // 90° turn gives the 180° matrix.
        MatrixMath.setRotation(rotated, 0, 90, 0, 1, 0);
        assertArrayEquals(half, rotated, 1e-6f);
    }

    @Test
    public void matrixCellsFollowTheLayoutAndSize() {
        Matrix4 matrix = new Matrix4();
        matrix.setCell3(7);
        matrix.setColumnMajor(false);
        matrix.setCell1(8);
        assertEquals(7, matrix.getMatrix()[3], 0);
        assertEquals(8, matrix.getMatrix()[4], 0);

        matrix.setMatrix(new float[9]);
        // These expectations match storing cell k (row k/4, column k%4) at column * width + row
        // once column-major is off. Cell 1 lands at 1 * 4 + 0 = 4 and cell 6 at 2 * 3 + 1 = 7.
        // Cell 11 has column 3, which a 3-wide array lacks, so nothing else may change.
        matrix.setCell6(5);
        matrix.setCell11(9);
        assertEquals(5, matrix.getMatrix()[7], 0);
        assertArrayEquals(new float[]{0, 0, 0, 0, 0, 0, 0, 5, 0}, matrix.getMatrix(), 0);

        matrix.setMatrix(new float[4]);
        matrix.setCell0(1);
        assertArrayEquals(new float[4], matrix.getMatrix(), 0);
        assertEquals(4, matrix.getSize());
    }
}
