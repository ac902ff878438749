package com.alnorel.tracker.settings.fence.management;

import dagger.internal.Factory;

/**
 * Dagger factory that builds a new FenceValidator on every get.
 */
public final class FenceValidator_Factory implements Factory<FenceValidator> {
    private static final FenceValidator_Factory INSTANCE = new FenceValidator_Factory();

    @Override
    public FenceValidator get() {
        return new FenceValidator();
    }

    public static FenceValidator_Factory create() {
        return INSTANCE;
    }
}
