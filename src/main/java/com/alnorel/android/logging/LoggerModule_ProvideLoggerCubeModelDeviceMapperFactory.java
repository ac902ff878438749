/*
 * Dagger factory that returns a new LoggerCubeModelToDeviceMapper from each get call, typed as
 * Object through the raw Factory interface.
 */
package com.alnorel.android.logging;

import dagger.internal.Factory;

public final class LoggerModule_ProvideLoggerCubeModelDeviceMapperFactory implements
        Factory {

    public static final class InstanceHolder {
        static {
            new LoggerModule_ProvideLoggerCubeModelDeviceMapperFactory();
        }
    }

    @Override
    public final Object get() {
        return new LoggerCubeModelToDeviceMapper();
    }
}
