package com.obravio.vridge.math;

import android.util.Log;

/**
 * A 4x4 matrix represented by a float array with column-major order.
 * This also supports use as 3x3 matrices using the index3x3 offset arrays.
 *
 */
public class Matrix4 {
    /**
     * Offsets to apply to a mat3 index to get the index in the array.
     * There is more than one because the ordering of values within the array
     * may change and all need accommodation here. The tables serve either a
     * 9-element array or the 3x3 square inside a 16-element array.
     */
    public static final int[] index3x3Identity = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * Maps a 3x3 index into the upper-left of a 16-float array with stride 4; e.g. 3 goes to 4 and
     * 8 goes to 10.
     */
    public static final int[] index3x3FromRowMajor = {0, 1, 2, 4, 5, 6, 8, 9, 10};
    /**
     * Swaps row and column in a 9-float array; e.g. 1 goes to 3 and 5 goes to 7.
     */
    public static final int[] index3x3Transposed = {0, 3, 6, 1, 4, 7, 2, 5, 8};
    /**
     * The same swap with stride 4 in a 16-float array; e.g. 1 goes to 4 and 3 goes to 1.
     */
    public static final int[] index3x3FromColumnMajor = {0, 4, 8, 1, 5, 9, 2, 6, 10};

    /** Offsets to apply to a mat4 index to get the index in the array.
     * There is more than one because the ordering of values within the array
     * may change and all need accommodation here.
     */
    public static final int[] index4x4Identity = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    /**
     * Swaps row and column in a 16-float array; e.g. 3 goes to 12 and 7 goes to 13.
     */
    public static final int[] index4x4Transposed = {0, 4, 8, 12, 1, 5, 9, 13, 2, 6, 10, 14, 3, 7, 11, 15};


    /**
     * Selects which index table is used when setting cells: the identity
     * tables when true, the transposed tables when false.
     */
    private boolean columnMajor = true;

    /**
     * A valid matrix has a values array of 9 or 16 elements.
     */
    private boolean valid = false;

    /**
     * Because the matrices here are always square, the dimension is not explicitly stored.
     * The values consist of the mxm elements of the matrix.
     */
    public float[] values = new float[16];

    /**
     * Create a new 4x4 matrix initialized to the identity.
     */
    public Matrix4(){
        // The constructor always yields a valid 16-float identity; only setMatrix can make the
        // matrix invalid.
        MatrixMath.setIdentity(values, 0);
        valid = true;
    }

    /**
     * Get the array containing the elements of this matrix.
     * Consult {@code valid} before using the array.
     * @return array of values for this matrix.
     */
    public float[] getMatrix () {
        // This is the field itself, so writes to the returned array change the matrix.
        return values;
    }

    /**
     * The order in which the matrix data is serialized...
     * @return true if the columns of the matrix are contiguous in the matrix data; else, false
     */
    public boolean isColumnMajor(){
        return columnMajor;
    }

    /**
     * Return the size of the matrix values array. A valid matrix values array
     * should be either 9 or 16 items long, depending on the order of
     * the matrix used - 3x3 or 4x4 matrices.
     * @return size of the matrix values array.
     */
    public int getSize() {
        // Reports any length that setMatrix stored, including invalid ones.
        return values.length;
    }

    /* Row 3, column 3. If this matrix is not valid, or is not an order 4 matrix, this
     * operation has no effect.
     */
    public void setCell15(float newCell) {
        // Index 15 maps to 15 in both tables, so the layout flag does not change the target.
        if ( valid && values.length == 16) {
            if (columnMajor) {
                values[index4x4Identity[15]] = newCell;
            } else {
                values[index4x4Transposed[15]] = newCell;
            }
        }
    }

    /* Row 0, column 0. If this matrix is not valid, this operation has no effect. */

    public void setCell0(float newCell) {
        // Index 0 is 0 in every table, so this always writes values[0].
        if ( valid ) {
            if (values.length == 16) {
                if (columnMajor) {
                    values[index3x3FromRowMajor[0]] = newCell;
                } else {
                    values[index3x3FromColumnMajor[0]] = newCell;
                }
            } else {
                if (columnMajor) {
                    values[index3x3Identity[0]] = newCell;
                } else {
                    values[index3x3Transposed[0]] = newCell;
                }
            }

        }
    }

    /* Row 0, column 1. If this matrix is not valid, or is not an order 3 or 4 matrix, this
     * operation has no effect.  */
    public void setCell1(float newCell) {
        // With 16 floats this writes values[1] when columnMajor, else values[4]; with 9 floats it
        // writes values[1], else values[3].
        if ( valid ) {
            if (values.length == 16) {
                if (columnMajor) {
                    values[index3x3FromRowMajor[1]] = newCell;
                } else {
                    values[index3x3FromColumnMajor[1]] = newCell;
                }
            } else {
                if (columnMajor) {
                    values[index3x3Identity[1]] = newCell;
                } else {
                    values[index3x3Transposed[1]] = newCell;
                }
            }
        }
    }

    /* Row 0, column 2. If this matrix is not valid, or is not an order 3 or 4 matrix, this
     * operation has no effect.  */
    public void setCell2(float newCell) {
        // With 16 floats: values[2] when columnMajor, else values[8]; with 9 floats: values[2],
        // else values[6].
        if ( valid ) {
            if (values.length == 16) {
                if (columnMajor) {
                    values[index3x3FromRowMajor[2]] = newCell;
                } else {
                    values[index3x3FromColumnMajor[2]] = newCell;
                }
            } else {
                if (columnMajor) {
                    values[index3x3Identity[2]] = newCell;
                } else {
                    values[index3x3Transposed[2]] = newCell;
                }
            }
        }
    }

    /* Row 0, column 3. If this matrix is not valid, or is not an order 4 matrix, this
     * operation has no effect.  */
    public void setCell3(float newCell) {
        // Writes values[3] when columnMajor, else values[12].
        if ( valid && values.length == 16) {
            if (columnMajor) {
                values[index4x4Identity[3]] = newCell;
            } else {
                values[index4x4Transposed[3]] = newCell;
            }
        }
    }

    /* Row 1, column 0. If this matrix is not valid, or is not an order 3 or 4 matrix, this
     * operation has no effect.  */
    public void setCell4(float newCell) {
        // With 16 floats: values[4] when columnMajor, else values[1]; with 9 floats: values[3],
        // else values[1].
        if ( valid ){
            if (values.length == 16) {
                if (columnMajor) {
                    values[index3x3FromRowMajor[3]] = newCell;
                } else {
                    values[index3x3FromColumnMajor[3]] = newCell;
                }
            } else {
                if (columnMajor) {
                    values[index3x3Identity[3]] = newCell;
                } else {
                    values[index3x3Transposed[3]] = newCell;
                }
            }
        }
    }

    /* Row 1, column 1. If this matrix is not valid, or is not an order 3 or 4 matrix, this
     * operation has no effect.  */
    public void setCell5(float newCell) {
        // Both 16-float tables give 5 and both 9-float tables give 4, so the layout flag does not
        // change the target.
        if ( valid ) {
            if (values.length == 16) {
                if (columnMajor) {
                    values[index3x3FromRowMajor[4]] = newCell;
                } else {
                    values[index3x3FromColumnMajor[4]] = newCell;
                }
            } else {
                if (columnMajor) {
                    values[index3x3Identity[4]] = newCell;
                } else {
                    values[index3x3Transposed[4]] = newCell;
                }
            }
        }
    }

    /* Row 1, column 2. If this matrix is not valid, or is not an order 3 or 4 matrix, this
     * operation has no effect.  */
    public void setCell6(float newCell) {
        // With 16 floats: values[6] when columnMajor, else values[9]; with 9 floats: values[5],
        // else values[7].
        if ( valid ){
            if (values.length == 16) {
                if (columnMajor) {
                    values[index3x3FromRowMajor[5]] = newCell;
                } else {
                    values[index3x3FromColumnMajor[5]] = newCell;
                }
            } else {
                if (columnMajor) {
                    values[index3x3Identity[5]] = newCell;
                } else {
                    values[index3x3Transposed[5]] = newCell;
                }
            }
        }
    }

    /*  Row 1, column 3. If this matrix is not valid, or is not an order 4 matrix, this
     * operation has no effect.  */

    public void setCell7(float newCell) {
        // Writes values[7] when columnMajor, else values[13].
        if ( valid && values.length == 16) {
            if (columnMajor) {
                values[index4x4Identity[7]] = newCell;
            } else {
                values[index4x4Transposed[7]] = newCell;
            }
        }
    }

    /* Row 2, column 0. If this matrix is not valid, or is not an order 3 or 4 matrix, this
     * operation has no effect.  */
    public void setCell8(float newCell) {
        // With 16 floats: values[8] when columnMajor, else values[2]; with 9 floats: values[6],
        // else values[2].
        if ( valid ) {
            if (values.length == 16) {
                if (columnMajor) {
                    values[index3x3FromRowMajor[6]] = newCell;
                } else {
                    values[index3x3FromColumnMajor[6]] = newCell;
                }
            } else {
                if (columnMajor) {
                    values[index3x3Identity[6]] = newCell;
                } else {
                    values[index3x3Transposed[6]] = newCell;
                }
            }
        }
    }

    /* Row 2, column 1. If this matrix is not valid, or is not an order 3 or 4 matrix, this
     * operation has no effect.  */
    public void setCell9(float newCell) {
        // With 16 floats: values[9] when columnMajor, else values[6]; with 9 floats: values[7],
        // else values[5].
        if ( valid ) {
            if (values.length == 16) {
                if (columnMajor) {
                    values[index3x3FromRowMajor[7]] = newCell;
                } else {
                    values[index3x3FromColumnMajor[7]] = newCell;
                }
            } else {
                if (columnMajor) {
                    values[index3x3Identity[7]] = newCell;
                } else {
                    values[index3x3Transposed[7]] = newCell;
                }
            }
        }
    }

    /* Row 2, column 2. If this matrix is not valid, or is not an order 3 or 4 matrix, this
     * operation has no effect.  */
    public void setCell10(float newCell) {
        // Both layouts write values[10] with 16 floats and values[8] with 9.
        if ( valid ) {
            if (values.length == 16) {
                if (columnMajor) {
                    values[index3x3FromRowMajor[8]] = newCell;
                } else {
                    values[index3x3FromColumnMajor[8]] = newCell;
                }
            } else {
                if (columnMajor) {
                    values[index3x3Identity[8]] = newCell;
                } else {
                    values[index3x3Transposed[8]] = newCell;
                }
            }
        }
    }

    /* Row 2, column 3. If this matrix is not an order 4 matrix, this
     * operation has no effect.  */
    public void setCell11(float newCell) {
        // Writes values[11] when columnMajor, else values[14].
        if ( valid && values.length == 16) {
            if (columnMajor) {
                values[index4x4Identity[11]] = newCell;
            } else {
                values[index4x4Transposed[11]] = newCell;
            }
        }
    }

    /* Change the values array of this object. The matrix is valid only if the
     * new array holds 9 or 16 elements.
     */
    public void setMatrix(float[] newMatrix) {
        // The array is kept by reference, so the caller's later writes change this matrix. An
        // array of another size is still stored but marks the matrix invalid, so every setCell
        // call then does nothing. A null array throws NullPointerException at the length check,
        // after values has been replaced.
        values = newMatrix;
        if ((values.length != 16) && values.length != 9) {
            valid = false;
            Log.e("matrix", "Matrix set is invalid, size is " + values.length +
                    " expected 9 or 16");
        } else {
            valid = true;
        }
    }

    /* Row 3, column 1. If this matrix is not an order 4 matrix, this
     * operation has no effect.  */
    public void setCell13(float newCell) {
        // Writes values[13] when columnMajor, else values[7].
        if ( valid && values.length == 16) {
            if (columnMajor) {
                values[index4x4Identity[13]] = newCell;
            } else {
                values[index4x4Transposed[13]] = newCell;
            }
        }
    }

    /* Row 3, column 2. If this matrix is not an order 4 matrix, this
     * operation has no effect.  */
    public void setCell14(float newCell) {
        // Writes values[14] when columnMajor, else values[11].
        if ( valid && values.length == 16) {
            if (columnMajor) {
                values[index4x4Identity[14]] = newCell;
            } else {
                values[index4x4Transposed[14]] = newCell;
            }
        }
    }

    /**
     * Indicates the order in which the matrix data is serialized.
     * @param newState true if the columns of the matrix are contiguous in the matrix data;
     *                 else, false
     */
    public void setColumnMajor(boolean newState){
        // Only steers later setCell writes; values already stored are not reordered.
        columnMajor = newState;
    }

    /* Row 3, column 0. If this matrix is not an order 4 matrix, this
     * operation has no effect.  */
    public void setCell12(float newCell) {
        // Writes values[12] when columnMajor, else values[3].
        if ( valid && values.length == 16) {
            if (columnMajor) {
                values[index4x4Identity[12]] = newCell;
            } else {
                values[index4x4Transposed[12]] = newCell;
            }
        }
    }
}
