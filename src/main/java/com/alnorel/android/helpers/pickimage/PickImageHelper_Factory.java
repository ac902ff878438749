/*
 * Dagger factory whose get builds a fresh PickImageHelper on every call. create returns a single
 * lazily initialised factory held in a static holder class.
 */
package com.alnorel.android.helpers.pickimage;

import dagger.internal.Factory;

public final class PickImageHelper_Factory implements Factory<PickImageHelper> {

    private static final class InstanceHolder {
        private static final PickImageHelper_Factory instance = new PickImageHelper_Factory();
    }

    public static PickImageHelper_Factory create() {
        return InstanceHolder.instance;
    }

    public static PickImageHelper newInstance() {
        return new PickImageHelper();
    }

    @Override
    public PickImageHelper get() {
        return newInstance();
    }
}
