/*
 * Static helper that applies a function to each element of a list in order and returns the results
 * in a new list of the same length.
 */
package com.alnorel.android.model;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class MapperHelper {

    public static <T, R> List<R> map(List<T> list, Func1<T, R> func) {
        List<R> result = new ArrayList<>();
        for (T item : list) {
            result.add(func.call(item));
        }
        return result;
    }
}
