/*
 * Supplies the setup error handlers, one instance per activity scope, plus a
 * CompositeSetupErrorHandler that pairs each SetupStep with its handler. The module instance
 * carries the connection type, which the step-1 handler factory reads from it. The handlers for
 * steps 2, 6 and 7 are built here from a Context and a Gson. The other handlers reach the
 * composite by injection.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;
import com.alnorel.android.screens.setup.setup_process.step1.SetupStep1ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step2.SetupStep2ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step3.SetupStep3ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step4.SetupStep4ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step5.part1.SetupStep5Part1ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step5.part2.SetupStep5Part2ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step6.SetupStep6ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step7.SetupStep7ErrorHandler;

import org.apache.commons.lang3.tuple.ImmutablePair;

import dagger.Module;
import dagger.Provides;

@Module
class SetupErrorHandlersModule {

    /**
     * Read from outside the module by the step-1 handler factory through the module instance, so
     * the module has to be created with a connection type.
     */
    final AlnorelConnectionType connectionType;

    public SetupErrorHandlersModule(AlnorelConnectionType connectionType) {
        // A null connection type throws at module construction, before any handler is built.
        if (connectionType == null) {
            throw new IllegalArgumentException("AlnorelConnectionType can't be null");
        }
        this.connectionType = connectionType;
    }

    @PerActivity
    @Provides
    static CompositeSetupErrorHandler provideSetupErrorHandlerFacade(Context context,
                                                                     SetupStep1ErrorHandler setupStep1ErrorHandler,
                                                                     SetupStep2ErrorHandler setupStep2ErrorHandler,
                                                                     SetupStep3ErrorHandler setupStep3ErrorHandler,
                                                                     SetupStep4ErrorHandler setupStep4ErrorHandler,
                                                                     SetupStep5Part1ErrorHandler setupStep5Part1ErrorHandler,
                                                                     SetupStep5Part2ErrorHandler setupStep5Part2ErrorHandler,
                                                                     SetupStep6ErrorHandler setupStep6ErrorHandler,
                                                                     SetupStep7ErrorHandler setupStep7ErrorHandler) {
        return new CompositeSetupErrorHandler(context,
                ImmutablePair.of(SetupStep.STEP1, setupStep1ErrorHandler),
                ImmutablePair.of(SetupStep.STEP2, setupStep2ErrorHandler),
                ImmutablePair.of(SetupStep.STEP3, setupStep3ErrorHandler),
                ImmutablePair.of(SetupStep.STEP4, setupStep4ErrorHandler),
                ImmutablePair.of(SetupStep.STEP5_PART1, setupStep5Part1ErrorHandler),
                ImmutablePair.of(SetupStep.STEP5_PART2, setupStep5Part2ErrorHandler),
                ImmutablePair.of(SetupStep.STEP6, setupStep6ErrorHandler),
                ImmutablePair.of(SetupStep.STEP7, setupStep7ErrorHandler));
    }

    @PerActivity
    @Provides
    static SetupStep2ErrorHandler provideSetupStep2ErrorHandler(Context context, Gson gson) {
        // A null Context or Gson throws IllegalArgumentException. The handler takes Gson first and
        // Context second.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (gson == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }
        return new SetupStep2ErrorHandler(gson, context);
    }

    @PerActivity
    @Provides
    static SetupStep6ErrorHandler provideSetupStep6ErrorHandler(Context context, Gson gson) {
        // Same checks and argument order as the step-2 provider.
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (gson == null) {
            throw new IllegalArgumentException("gson shouldn't be null");
        }
        return new SetupStep6ErrorHandler(gson, context);
    }

    @PerActivity
    @Provides
    static SetupStep7ErrorHandler provideSetupStep7ErrorHandler(Context context, Gson gson) {
        // Same checks and argument order as the step-2 provider.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (gson == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }
        return new SetupStep7ErrorHandler(gson, context);
    }
}
