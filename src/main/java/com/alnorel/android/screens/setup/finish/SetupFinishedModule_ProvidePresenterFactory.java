/*
 * Supplies the setup-finished screen's presenter by collecting six dependencies from providers and
 * passing them to the static SetupFinishedModule.providePresenter. Three of the providers carry
 * types produced by other factories in this package: CubeUseCase, PetcQueueInfoUseCase and
 * SetupFinishedErrorHandler. create is the only entry point; it stores the module and all six
 * providers. Every get() resolves each provider anew and calls the module method again, so the
 * factory itself keeps no presenter between calls.
 */
package com.alnorel.android.screens.setup.finish;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;

import javax.inject.Provider;

public final class SetupFinishedModule_ProvidePresenterFactory implements Factory<SetupFinishedContract.Presenter> {
    private static final boolean $assertionsOff;
    private final SetupFinishedModule module;
    private final Provider<Context> context;
    private final Provider<AnalyticsManager> analyticsManager;
    private final Provider<CubeUseCase> cubeUseCase;
    private final Provider<PetcQueueInfoUseCase> petcQueueInfoUseCase;
    private final Provider<CheckAndStoreFirmwareUpdateUseCase> checkFirmwareUpdateUseCase;
    private final Provider<SetupFinishedErrorHandler> errorHandler;

    static {
        $assertionsOff = true;
    }

    private SetupFinishedModule_ProvidePresenterFactory(SetupFinishedModule module, Provider<Context> context, Provider<AnalyticsManager> analyticsManager, Provider<CubeUseCase> cubeUseCase, Provider<PetcQueueInfoUseCase> petcQueueInfoUseCase, Provider<CheckAndStoreFirmwareUpdateUseCase> checkFirmwareUpdateUseCase, Provider<SetupFinishedErrorHandler> errorHandler) {
        if(!$assertionsOff && module == null) {
            throw new AssertionError();
        } else {
            this.module = module;
            if(!$assertionsOff && context == null) {
                throw new AssertionError();
            } else {
                this.context = context;
                if(!$assertionsOff && analyticsManager == null) {
                    throw new AssertionError();
                } else {
                    this.analyticsManager = analyticsManager;
                    if(!$assertionsOff && cubeUseCase == null) {
                        throw new AssertionError();
                    } else {
                        this.cubeUseCase = cubeUseCase;
                        if(!$assertionsOff && petcQueueInfoUseCase == null) {
                            throw new AssertionError();
                        } else {
                            this.petcQueueInfoUseCase = petcQueueInfoUseCase;
                            if(!$assertionsOff && checkFirmwareUpdateUseCase == null) {
                                throw new AssertionError();
                            } else {
                                this.checkFirmwareUpdateUseCase = checkFirmwareUpdateUseCase;
                                if(!$assertionsOff && errorHandler == null) {
                                    throw new AssertionError();
                                } else {
                                    this.errorHandler = errorHandler;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public SetupFinishedContract.Presenter get() {
        // Java evaluates the arguments left to right, so the providers are asked in the order
        // context, analytics, cube use case, queue info use case, firmware use case, error
        // handler. An exception from one of them means the later providers are never asked. A null
        // presenter from the module method makes checkNotNull throw a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(SetupFinishedModule.providePresenter(this.context.get(), this.analyticsManager.get(), this.cubeUseCase.get(), this.petcQueueInfoUseCase.get(), this.checkFirmwareUpdateUseCase.get(), this.errorHandler.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The parameter order matches the constructor and the argument order used in get(). All six
     * provider types differ, so passing two providers in the wrong order fails to compile instead
     * of silently swapping dependencies.
     */
    public static Factory<SetupFinishedContract.Presenter> create(SetupFinishedModule module, Provider<Context> context, Provider<AnalyticsManager> analyticsManager, Provider<CubeUseCase> cubeUseCase, Provider<PetcQueueInfoUseCase> petcQueueInfoUseCase, Provider<CheckAndStoreFirmwareUpdateUseCase> checkFirmwareUpdateUseCase, Provider<SetupFinishedErrorHandler> errorHandler) {
        return new SetupFinishedModule_ProvidePresenterFactory(module, context, analyticsManager, cubeUseCase, petcQueueInfoUseCase, checkFirmwareUpdateUseCase, errorHandler);
    }
}
