/*
 * Dagger factory whose get never returns a value: every call throws a NullPointerException.
 */
package com.alnorel.android.setup.screens.selection;

import dagger.internal.Factory;

public final class ChooseDeviceSetupModule_GetPetRepositoryFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
