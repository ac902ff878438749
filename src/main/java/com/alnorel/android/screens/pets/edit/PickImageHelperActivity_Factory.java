/*
 * Stateless Dagger factory kept as one shared instance; each get() builds a new
 * PickImageHelperActivity, so instances are not shared.
 */
package com.alnorel.android.screens.pets.edit;

import dagger.internal.Factory;

public final class PickImageHelperActivity_Factory implements Factory<PickImageHelperActivity> {
    private static final PickImageHelperActivity_Factory INSTANCE = new PickImageHelperActivity_Factory();

    public static Factory<PickImageHelperActivity> create() {
        return INSTANCE;
    }

    @Override
    public final PickImageHelperActivity get() {
        return new PickImageHelperActivity();
    }
}
