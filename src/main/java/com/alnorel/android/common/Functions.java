/*
 * Two callback interfaces: one consumes a value, the other maps it to a result.
 */
package com.alnorel.android.common;

public class Functions {

    @FunctionalInterface
    public interface Closure<T> {
        void exec(T value);
    }

    @FunctionalInterface
    public interface ComplexClosure<T, R> {
        R exec(T value);
    }
}
