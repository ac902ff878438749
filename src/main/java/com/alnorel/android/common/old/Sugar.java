/*
 * Runs a consumer on an object, then returns that same object.
 */
package com.alnorel.android.common.old;

import androidx.core.util.Consumer;

public class Sugar {

    public static <T> T also(T obj, Consumer<T> func) {
        func.accept(obj);
        return obj;
    }
}
