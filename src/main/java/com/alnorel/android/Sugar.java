/*
 * Hands the value straight to the Action1 on the caller's thread; a null action throws
 * NullPointerException.
 */
package com.alnorel.android;

import rx.functions.Action1;

public class Sugar {

    public static <T> void callWith(T value, Action1<T> action) {
        action.call(value);
    }
}
