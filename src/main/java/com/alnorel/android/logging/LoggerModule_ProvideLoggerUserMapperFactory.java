/*
 * Dagger factory for LoggerUserMapper; the component passes the shared InstanceHolder.INSTANCE,
 * while each get call still creates a new mapper.
 */
package com.alnorel.android.logging;

import dagger.internal.Factory;

public final class LoggerModule_ProvideLoggerUserMapperFactory implements
        Factory {

    public static final class InstanceHolder {
        public static final LoggerModule_ProvideLoggerUserMapperFactory INSTANCE =
                new LoggerModule_ProvideLoggerUserMapperFactory();
    }

    @Override
    public final Object get() {
        return new LoggerUserMapper();
    }
}
