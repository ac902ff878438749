/*
 * Holds the process-wide core. A Builder collects a Context, a CoreConfig and a GsonConfigurator.
 * build() creates the dependency component for the application context and registers a token
 * listener and a user-profile observer. initialize() then publishes the instance as the static
 * singleton. Both listeners reach back through getInstance(), which returns null until
 * initialize() has run.
 */
package com.alnorel.android.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alnorel.android.common.old.Functions;
import com.alnorel.android.petc.api.SuperController;

public class PetCore implements Core {

    private final Context context;
    private final CoreConfig config;
    private final CoreComponent component;
    /**
     * Set under the class lock by initialize(); getCoreConfig2() throws NullPointerException while
     * it is still null.
     */
    private static PetCore instance;

    public static CoreConfig getCoreConfig2() {
        return getInstance().getCoreConfig();
    }

    public static Core getInstance() {
        return instance;
    }

    public static synchronized void initialize(PetCore core) {
        // A second call throws even when given the same object, so only one core can be installed.
        if (instance != null) throw new IllegalStateException("Core already initialized.");
        instance = core;
    }

    @Override
    public CoreComponent getCoreComponent() {
        return component;
    }

    @Override
    public SuperController getSuperController() {
        return getCoreComponent().getSuperController();
    }

    @Override
    public CoreConfig getCoreConfig() {
        return config;
    }

    private PetCore(Context context, CoreConfig config, GsonConfigurator gsonConfigurator) {
        // The application context is the one kept and given to the component, so the core does not
        // hold on to a caller's activity.
        this.context = context.getApplicationContext();
        this.config = config;
        this.component = DaggerCoreComponent.factory().create(this.context, gsonConfigurator);

        // Both registrations go to the component's scoped token repository and account manager, so
        // they observe the same instances every other caller uses.
        component.getTokenRepository().addListener(new TokenChangeListener(this.context));
        component.getAccountManager().addObserver(new SuperControllerInitializer());
    }

    public static class Builder {

        private final Context context;
        private CoreConfig config;
        private GsonConfigurator gsonConfigurator = Functions::ignore;

        public Builder(@NonNull Context context) {
            // Null is rejected at runtime with IllegalStateException despite the @NonNull
            // annotation.
            if (context == null) throw new IllegalStateException("context == null");
            this.context = context;
        }

        public PetCore build() {
            return new PetCore(this.context, this.config, this.gsonConfigurator);
        }

        public Builder config(@NonNull CoreConfig config) {
            if (config == null) throw new IllegalStateException("config == null");
            this.config = config;
            return this;
        }

        public Builder gsonConfigurator(@NonNull GsonConfigurator gsonConfigurator) {
            if (gsonConfigurator == null) throw new IllegalStateException("gsonConfigurator == null");
            this.gsonConfigurator = gsonConfigurator;
            return this;
        }
    }
}
