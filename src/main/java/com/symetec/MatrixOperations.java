/*
 * Holds static whole-matrix operations. inverse copies the input into a working array and starts a
 * DenseMatrix at the identity. It applies each row operation to both, so once the copy is reduced
 * to the identity, the other holds the inverse. The input matrix is only read.
 */
package com.symetec;

/**
 * Operations on whole matrices.
 */
public final class MatrixOperations {

    /**
     * No instances are made; the class is used only through its static method.
     */
    private MatrixOperations() {
    }

    /**
     * The inverse of a square matrix, by Gauss-Jordan elimination with partial pivoting.
     *
     * @throws IllegalArgumentException if the matrix is not square
     * @throws ArithmeticException if the matrix is singular
     */
    public static Matrix inverse(Matrix matrix) {
        final int n = matrix.getRowCount();
        if (matrix.getColumnCount() != n) {
            throw new IllegalArgumentException("Only a square matrix has an inverse");
        }
        final double[][] a = new double[n][n];
        final Matrix result = new DenseMatrix(n, n);
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                a[i][j] = matrix.get(i, j);
            }
            result.set(i, i, 1);
        }
        for (int col = 0; col < n; col++) {
            int pivot = col;
            for (int row = col + 1; row < n; row++) {
                // Picks, among the rows at or below the diagonal, the one with the largest
                // absolute entry in this column, which avoids dividing by tiny pivots and the
                // rounding error they add.
                if (Math.abs(a[row][col]) > Math.abs(a[pivot][col])) {
                    pivot = row;
                }
            }
            // A best pivot under 1e-12 in magnitude counts as zero: for [[1,2],[2,4]], column 0
            // pivots on 2 and eliminates row 1 to [0,0], so column 1 finds 0 and throws.
            if (Math.abs(a[pivot][col]) < 1e-12) {
                throw new ArithmeticException("Matrix is singular");
            }
            // The rows are swapped in both the working array and the result, so the two stay in
            // step.
            if (pivot != col) {
                final double[] tmp = a[pivot];
                a[pivot] = a[col];
                a[col] = tmp;
                for (int j = 0; j < n; j++) {
                    final double t = result.get(pivot, j);
                    result.set(pivot, j, result.get(col, j));
                    result.set(col, j, t);
                }
            }
            // Dividing the whole pivot row by p turns the diagonal entry into 1 before the other
            // rows use it.
            final double p = a[col][col];
            for (int j = 0; j < n; j++) {
                a[col][j] /= p;
                result.set(col, j, result.get(col, j) / p);
            }
            for (int row = 0; row < n; row++) {
                if (row == col) {
                    continue;
                }
                final double factor = a[row][col];
                // A row that is already zero in this column needs no subtraction; skipping it
                // leaves the result unchanged.
                if (factor == 0) {
                    continue;
                }
                for (int j = 0; j < n; j++) {
                    a[row][j] -= factor * a[col][j];
                    result.set(row, j, result.get(row, j) - factor * result.get(col, j));
                }
            }
        }
        return result;
    }
}
