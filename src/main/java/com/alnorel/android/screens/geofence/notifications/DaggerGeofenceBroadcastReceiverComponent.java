/*
 * Supplies GeofenceBroadcastReceiver with its three dependencies. factory() returns a Factory
 * whose create() null-checks both arguments and builds a component. That component's constructor
 * wires providers that read the application Context and Gson from the parent
 * AlnorelApplicationComponent and feed them to the repository and notification-manager factories.
 * inject() then resolves each value and writes it into the receiver's fields through
 * GeofenceBroadcastReceiver_MembersInjector. The repository and notification manager are wrapped
 * in DoubleCheck, so one component gives the same instances to every receiver it injects, while
 * the token repository is requested from the parent on each inject.
 */
package com.alnorel.android.screens.geofence.notifications;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.screens.geofence.GeofencesRepository;

/**
 * Builds the dependencies for GeofenceBroadcastReceiver from what AlnorelApplicationComponent
 * exposes. The only way to get an instance is through factory().
 */
public final class DaggerGeofenceBroadcastReceiverComponent {

    /**
     * The private constructor keeps this holder from being instantiated, so factory() is the only
     * entry point.
     */
    private DaggerGeofenceBroadcastReceiverComponent() {
    }

    public static GeofenceBroadcastReceiverComponent.Factory factory() {
        // Each call returns a new Factory, which holds no state.
        return new Factory();
    }

    private static final class Factory implements GeofenceBroadcastReceiverComponent.Factory {
        @Override
        public GeofenceBroadcastReceiverComponent create(AlnorelApplicationComponent component, Context context) {
            // A null argument throws NullPointerException here, before any provider is wired.
            Preconditions.checkNotNull(component);
            Preconditions.checkNotNull(context);
            return new GeofenceBroadcastReceiverComponentImpl(component, context);
        }
    }

    private static final class GeofenceBroadcastReceiverComponentImpl implements GeofenceBroadcastReceiverComponent {
        private final AlnorelApplicationComponent component;
        private final GeofenceBroadcastReceiverComponentImpl self;
        /**
         * The provider fields are assigned once by initialize() while the constructor runs and are
         * not reassigned afterwards.
         */
        private Provider<Gson> gsonProvider;
        private Provider<Context> appContextProvider;
        private Provider<GeofencesRepository> geofencesRepository;
        private Provider<NotificationManagerCompat> notificationManager;

        private GeofenceBroadcastReceiverComponentImpl(AlnorelApplicationComponent appComponent, Context applicationContext) {
            this.self = this;
            this.component = appComponent;
            initialize(appComponent, applicationContext);
        }

        /**
         * The Context and Gson adapters must be assigned before the factories below are created.
         * create() captures the provider reference it receives at that moment, so a field that was
         * still null would be stored as null and fail with NullPointerException on the first
         * get().
         */
        private void initialize(AlnorelApplicationComponent appComponent, Context context) {
            this.appContextProvider = new GetAppContextProvider(appComponent);
            this.gsonProvider = new GetGsonProvider(appComponent);
            // DoubleCheck caches the first result. The first get() builds the repository through
            // the module, and every later get() on this component returns that same object.
            this.geofencesRepository = DoubleCheck.provider(GeofenceBroadcastReceiverModule_ProvideGeofencesCacheFactory.create(this.appContextProvider, gsonProvider));
            this.notificationManager = DoubleCheck.provider(GeofenceBroadcastReceiverModule_ProvideNotificationManagerFactory.create(this.appContextProvider));
        }

        @Override
        public void inject(GeofenceBroadcastReceiver geofenceBroadcastReceiver) {
            injectMembers(geofenceBroadcastReceiver);
        }

        private GeofenceBroadcastReceiver injectMembers(GeofenceBroadcastReceiver instance) {
            // The first inject triggers construction of the repository and the manager. For
            // example, two receivers injected by one component share both instances.
            GeofenceBroadcastReceiver_MembersInjector.injectGeofencesRepository(instance, this.geofencesRepository.get());
            GeofenceBroadcastReceiver_MembersInjector.injectNotificationManager(instance, this.notificationManager.get());
            // The token repository is not cached here and is read from the parent on every inject.
            // A null result throws NullPointerException.
            GeofenceBroadcastReceiver_MembersInjector.injectTokenRepository(instance, Preconditions.checkNotNullFromComponent(this.component.tokenRepository()));
            return instance;
        }

        /**
         * Adapts the parent's context() accessor into a Provider that the factories can take. It
         * calls the parent on each get() and keeps nothing.
         */
        private static final class GetAppContextProvider implements Provider<Context> {
            private final AlnorelApplicationComponent component;

            GetAppContextProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Context get() {
                // Throws NullPointerException if the parent returns null.
                return Preconditions.checkNotNullFromComponent(this.component.context());
            }
        }

        /**
         * Does the same for the parent's gson() accessor: it is called again on every get(), and a
         * null result throws.
         */
        private static final class GetGsonProvider implements Provider<Gson> {
            private final AlnorelApplicationComponent component;

            GetGsonProvider(AlnorelApplicationComponent component) {
                this.component = component;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(this.component.gson());
            }
        }
    }
}
