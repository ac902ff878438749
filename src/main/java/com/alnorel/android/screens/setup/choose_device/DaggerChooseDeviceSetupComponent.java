/*
 * Wires the choose-device screen's objects. The constructor builds a chain of providers from the
 * Builder's module and application component, ending in a members injector that inject uses to
 * fill a ChooseDeviceSetupActivity. The use case, error handler and presenter providers are
 * wrapped in DoubleCheck, so each is created once per component and then reused. Context and Gson
 * are read from the application component on every request.
 */
package com.alnorel.android.screens.setup.choose_device;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class DaggerChooseDeviceSetupComponent implements ChooseDeviceSetupComponent {
    private static final boolean $assertionsOff;
    private Provider<LoadDevicesUseCase> loadDevicesUseCaseProvider;
    private Provider<Context> contextProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ErrorHandler> errorHandlerProvider;
    private Provider<ChooseDeviceSetupContract.Presenter> presenterProvider;
    private MembersInjector<ChooseDeviceSetupActivity> membersInjector;

    static {
        $assertionsOff = true;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible overload over the private
     * constructor.
     */
    DaggerChooseDeviceSetupComponent(Builder builder, byte ignored) {
        this(builder);
    }

    private DaggerChooseDeviceSetupComponent(Builder builder)  {
        if (!$assertionsOff && builder == null) {
            throw new AssertionError();
        }

        // Assignment order matters because later providers take earlier fields as arguments. The
        // error handler needs contextProvider and gsonProvider, and the presenter needs the use
        // case and error handler providers. Moving a line above the field it reads would pass
        // null.
        this.loadDevicesUseCaseProvider = DoubleCheck.provider(ChooseDeviceSetupModule_ProvideLoadDevicesUseCaseFactory.create(builder.module));
        this.contextProvider = new ContextProvider(builder.applicationComponent);
        this.gsonProvider = new GsonProvider(builder.applicationComponent);
        this.errorHandlerProvider = DoubleCheck.provider(ChooseDeviceSetupModule_ProvideErrorHandlerFactory.create(builder.module, this.contextProvider, this.gsonProvider));
        // DoubleCheck keeps the first presenter built, so every inject on one component receives
        // the same presenter instance.
        this.presenterProvider = DoubleCheck.provider(ChooseDeviceSetupModule_ProvidePresenterFactory.create(builder.module, this.loadDevicesUseCaseProvider, this.errorHandlerProvider));
        this.membersInjector = ChooseDeviceSetupActivity_MembersInjector.create(this.presenterProvider);
    }

    public static Builder builder() {
        // The returned Builder starts with module and applicationComponent both null; the
        // constructor reads these fields directly.
        return new Builder((byte) 0);
    }

    @Override
    public final void inject(ChooseDeviceSetupActivity activity) {
        this.membersInjector.injectMembers(activity);
    }

    private static class ContextProvider implements Provider<Context> {
        private final AlnorelApplicationComponent applicationComponent;

        ContextProvider(AlnorelApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            // context() is called on each get. A null return throws here with the message instead
            // of reaching the error handler factory.
            return Preconditions.checkNotNull(this.applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AlnorelApplicationComponent applicationComponent;

        GsonProvider(AlnorelApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Gson get() {
            // Same rule as ContextProvider: gson() is read on each get, and a null return throws.
            return Preconditions.checkNotNull(this.applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        ChooseDeviceSetupModule module;
        AlnorelApplicationComponent applicationComponent;

        Builder(byte ignored) {
            this();
        }

        private Builder() {
        }
    }
}
