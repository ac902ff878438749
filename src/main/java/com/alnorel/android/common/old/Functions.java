/*
 * Small static helpers that hand a value to a callback: applyClosure and accept run a Closure for
 * its side effect, returning the argument or nothing, and map returns what a ComplexClosure
 * computes from it. noOp and ignore do nothing.
 */
package com.alnorel.android.common.old;

public class Functions {

    public static void noOp() {
    }

    @SuppressWarnings("UnusedParameters")
    public static void ignore(Object ignored) {
    }

    public static <T> T applyClosure(T argument, Closure<T> closure) {
        closure.apply(argument);
        return argument;
    }

    public static <T> void accept(T argument, Closure<T> closure) {
        closure.apply(argument);
    }

    public static <T, R> R map(T argument, ComplexClosure<T, R> closure) {
        return closure.transform(argument);
    }


    @FunctionalInterface
    public interface Closure<T> {
        void apply(T argument);
    }

    @FunctionalInterface
    public interface ComplexClosure<T, R> {
        R transform(T argument);
    }
}
