package com.alnorel.android.logging;

import com.hl.symetec.ObjectFactory;

public final class LoggerModule_ProvideLoggerUserMapperFactory implements
        ObjectFactory {

    public static final class InstanceHolder {
        /**
         * Single shared factory, passed by DaggerLoggerComponent to the logger factory.
         */
        public static final LoggerModule_ProvideLoggerUserMapperFactory INSTANCE =
                new LoggerModule_ProvideLoggerUserMapperFactory();
    }

    @Override
    public final Object get() {
        // Each call returns a new mapper.
        return new LoggerUserMapper();
    }
}
