package com.hl.symetec;

/**
 * The logs API's answer, its payload under "data".
 */
public class ApiResponse<T> {
    public T data;
}
