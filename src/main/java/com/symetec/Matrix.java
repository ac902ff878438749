package com.symetec;

/**
 * A real matrix of fixed size, indexed from 0 by row, then column. The operations return new
 * matrices and leave their operands unchanged.
 */
public interface Matrix {

    int getRowCount();

    int getColumnCount();

    double get(int row, int column);

    void set(int row, int column, double value);

    Matrix transpose();

    /**
     * This matrix times other; other must have as many rows as this matrix has columns.
     */
    Matrix multiply(Matrix other);
}
