/*
 * A row-major matrix of doubles with transpose and product, each returning a new DenseMatrix and
 * leaving both operands unchanged.
 */
package com.symetec;

/**
 * A Matrix that keeps every entry in a two-dimensional array; a new one is all zeros.
 */
public class DenseMatrix implements Matrix {
    private final double[][] values;

    /**
     * Rejecting zero or negative sizes keeps at least one row in values, which getColumnCount
     * relies on.
     */
    public DenseMatrix(int rows, int columns) {
        if (rows <= 0 || columns <= 0) {
            throw new IllegalArgumentException("Matrix size must be positive: " + rows + "x" + columns);
        }
        values = new double[rows][columns];
    }

    @Override
    public int getRowCount() {
        return values.length;
    }

    @Override
    public int getColumnCount() {
        return values[0].length;
    }

    @Override
    public double get(int row, int column) {
        // Out-of-range indices throw ArrayIndexOutOfBoundsException from the array.
        return values[row][column];
    }

    @Override
    public void set(int row, int column, double value) {
        values[row][column] = value;
    }

    @Override
    public Matrix transpose() {
        // A 2x3 matrix gives a 3x2 one, with entry (0,2) moved to (2,0).
        final DenseMatrix result = new DenseMatrix(getColumnCount(), getRowCount());
        for (int i = 0; i < getRowCount(); i++) {
            for (int j = 0; j < getColumnCount(); j++) {
                result.values[j][i] = values[i][j];
            }
        }
        return result;
    }

    @Override
    public Matrix multiply(Matrix other) {
        if (getColumnCount() != other.getRowCount()) {
            throw new IllegalArgumentException("Cannot multiply " + getRowCount() + "x" + getColumnCount()
                    + " by " + other.getRowCount() + "x" + other.getColumnCount());
        }
        // A 2x3 times a 3x4 gives a 2x4 result; each entry sums 3 products of row i and column j.
        final DenseMatrix result = new DenseMatrix(getRowCount(), other.getColumnCount());
        for (int i = 0; i < getRowCount(); i++) {
            for (int j = 0; j < other.getColumnCount(); j++) {
                double sum = 0;
                for (int k = 0; k < getColumnCount(); k++) {
                    // other is read through get, so it need not be a DenseMatrix.
                    sum += values[i][k] * other.get(k, j);
                }
                result.values[i][j] = sum;
            }
        }
        return result;
    }
}
