/*
 * Builds the logger component from a context, an account manager and a Gson instance. The factory
 * wraps each argument in an instance provider and chains them into the scope logger factory.
 * Because the logger provider is wrapped in DoubleCheck, every call to logger() returns the one
 * ScopeLogger created on first use. The two mapper methods build a new mapper on each call.
 */
package com.alnorel.android.logging;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import com.google.gson.Gson;
import com.hl.symetec.ScopeLogger;
import javax.inject.Provider;
import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.model.CubeModel;
import com.alnorel.logger.model.Device;
import com.alnorel.logger.model.User;

import java.util.Objects;

public final class DaggerLoggerComponent {

    public static LoggerComponent.Factory builder() {
        return new Factory();
    }

    public static final class Factory implements LoggerComponent.Factory {
        @Override
        public final LoggerComponent create(Context context, AccountManager accountManager, Gson jsonConverter) {
            // Every argument is required; a null one stops creation with a NullPointerException
            // before any provider is built.
            Objects.requireNonNull(context);
            Objects.requireNonNull(accountManager);
            Objects.requireNonNull(jsonConverter);
            LoggerComponentImpl component = new LoggerComponentImpl();
            component.contextProvider = InstanceFactory.create(context);
            component.accountManagerProvider = InstanceFactory.create(accountManager);
            // The Gson provider is only reached through the JSON serializer factory built from it,
            // so it is not stored on the component.
            dagger.internal.Factory jsonConverterProvider = InstanceFactory.create(jsonConverter);
            // The context and account manager provider fields must be assigned before this line,
            // because it reads them to build the logger factory.
            component.provideAlnorelScopeLoggerProvider = DoubleCheck.provider(
                    new LoggerModule_ProvideAlnorelScopeLoggerFactory(
                            component.contextProvider,
                            component.accountManagerProvider,
                            new LoggerModule_ProvideJsonSerializerFactory(jsonConverterProvider),
                            LoggerModule_ProvideLoggerUserMapperFactory.InstanceHolder.INSTANCE));
            return component;
        }
    }

    public static final class LoggerComponentImpl implements LoggerComponent {
        public dagger.internal.Factory contextProvider;
        public dagger.internal.Factory accountManagerProvider;
        public Provider<ScopeLogger> provideAlnorelScopeLoggerProvider;

        @Override
        public final Mapper<CubeModel, Device> cubeDeviceMapper() {
            return new LoggerCubeModelToDeviceMapper();
        }

        @Override
        public final Mapper<UserProfile, User> userMapper() {
            return new LoggerUserMapper();
        }

        @Override
        public final ScopeLogger logger() {
            return provideAlnorelScopeLoggerProvider.get();
        }
    }
}
