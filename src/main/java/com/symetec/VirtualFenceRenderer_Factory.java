package com.symetec;

import dagger.internal.Factory;

/**
 * Dagger factory that builds a new VirtualFenceRenderer on every get.
 */
public final class VirtualFenceRenderer_Factory implements Factory<VirtualFenceRenderer> {
    private static final VirtualFenceRenderer_Factory INSTANCE = new VirtualFenceRenderer_Factory();

    @Override
    public VirtualFenceRenderer get() {
        return new VirtualFenceRenderer();
    }

    public static VirtualFenceRenderer_Factory create() {
        return INSTANCE;
    }
}
