/*
 * Provides the dependency providers that FirmwareInfoFragment wires by hand into a graph for the
 * firmware info screen. Each nested provider reads one dependency from a parent component on every
 * get() call: the app context, the private API, Gson or the notifications mapper. A null result
 * stops with an exception instead of being handed on. FirmwareInfoComponentImpl carries providers
 * in public fields that nothing here sets, so they stay null until FirmwareInfoFragment.initialize
 * assigns them. Factory has no members and is only instantiated.
 */
package com.alnorel.android.screens.camera.settings.firmware;

import android.content.Context;

import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.notifications.Notification;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.screens.notifications.NotificationModel;

public final class DaggerFirmwareInfoComponent {

    public static final class Factory implements FirmwareInfoComponent.Factory {
    }

    public static final class FirmwareInfoComponentImpl implements FirmwareInfoComponent {
        /**
         * Assigned in FirmwareInfoFragment.initialize, which then passes it to the error handler
         * factory.
         */
        public Provider<Context> appContextProvider;

        public Provider<PrivateApi> privateApiProvider;

        /**
         * Wrapped in DoubleCheck by the fragment, so every get() returns the one use case built on
         * the first call.
         */
        public Provider<GetFirmwareInfoUseCase> getFirmwareInfoUseCaseProvider;

        public static final class GetAppContextProvider implements Provider<Context> {
            public final CoreComponent coreComponent;

            public GetAppContextProvider(CoreComponent coreComponentParam) {
                coreComponent = coreComponentParam;
            }

            @Override
            public final Context get() {
                // Delegates on every call and caches nothing; any caching comes from the
                // DoubleCheck wrappers the fragment adds.
                Context result = coreComponent.getContext();
                // Throws NullPointerException if the core component returns null, so a missing
                // dependency fails here rather than later in a consumer.
                Preconditions.checkNotNullFromComponent(result);
                return result;
            }
        }

        public static final class GetPrivateApiProvider implements Provider<PrivateApi> {
            public final CoreComponent coreComponent;

            public GetPrivateApiProvider(CoreComponent coreComponentParam) {
                coreComponent = coreComponentParam;
            }

            @Override
            public final PrivateApi get() {
                PrivateApi result = coreComponent.getPrivateApi();
                Preconditions.checkNotNullFromComponent(result);
                return result;
            }
        }

        public static final class GetGsonProvider implements Provider<Gson> {
            public final CoreComponent coreComponent;

            public GetGsonProvider(CoreComponent coreComponentParam) {
                coreComponent = coreComponentParam;
            }

            @Override
            public final Gson get() {
                Gson result = coreComponent.getGson();
                Preconditions.checkNotNullFromComponent(result);
                return result;
            }
        }

        public static final class GetNotificationsMapperProvider implements Provider<Mapper<Notification, NotificationModel>> {
            public final MappersComponent mappersComponent;

            public GetNotificationsMapperProvider(MappersComponent mappersComponentParam) {
                mappersComponent = mappersComponentParam;
            }

            @Override
            public final Mapper<Notification, NotificationModel> get() {
                // The mapper feeds the notifications repository factory in the fragment's wiring.
                Mapper<Notification, NotificationModel> result = mappersComponent.getNotificationsMapper();
                Preconditions.checkNotNullFromComponent(result);
                return result;
            }
        }
    }
}
