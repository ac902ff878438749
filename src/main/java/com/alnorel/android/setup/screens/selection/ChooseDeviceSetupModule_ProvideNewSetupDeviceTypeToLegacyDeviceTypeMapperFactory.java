/*
 * Dagger factory that builds a new NewSetupDeviceTypeToLegacyDeviceTypeMapper on each get.
 * InstanceHolder keeps one shared factory, which the setup component wraps in DoubleCheck so one
 * mapper serves each component.
 */
package com.alnorel.android.setup.screens.selection;

import dagger.internal.Factory;

public final class ChooseDeviceSetupModule_ProvideNewSetupDeviceTypeToLegacyDeviceTypeMapperFactory implements Factory {

    public static final class InstanceHolder {
        public static final ChooseDeviceSetupModule_ProvideNewSetupDeviceTypeToLegacyDeviceTypeMapperFactory INSTANCE = new ChooseDeviceSetupModule_ProvideNewSetupDeviceTypeToLegacyDeviceTypeMapperFactory();
    }

    @Override
    public final Object get() {
        ChooseDeviceSetupModule.INSTANCE.getClass();
        return new NewSetupDeviceTypeToLegacyDeviceTypeMapper();
    }
}
