package com.alnorel.android.setup.screens.selection;

import com.hl.symetec.InstanceFactory;

public final class ChooseDeviceSetupModule_GetPetRepositoryFactory implements InstanceFactory {
    @Override
    public final Object get() {
        throw null;
    }
}
