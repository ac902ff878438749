/*
 * Routes a setup failure to the error handler registered for the step where it happened. The
 * constructor turns the given pairs into a step-to-handler map. handleSetupError looks up the
 * current step and delegates to that handler, or builds an unknown-error result from the context
 * when no handler is registered.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import kotlin.Pair;
import com.alnorel.android.setup.common.SetupErrorHandler;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorFullInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorInfoFactory;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class CompositeSetupErrorHandler {

    private final Map<SetupStep, SetupErrorHandler> handlers;
    /**
     * Used only to build the fallback SetupErrorInfoFactory when no handler matches the step.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final Context context;

    @SafeVarargs
    CompositeSetupErrorHandler(Context context, Pair<SetupStep, SetupErrorHandler>... handlerMaps) {
        handlers = new HashMap<>();
        this.context = context;
        // Pairs are put in the order given, so a step listed twice keeps the handler from its last
        // pair.
        for (Pair<SetupStep, SetupErrorHandler> map : handlerMaps) {
            handlers.put(map.getFirst(), map.getSecond());
        }
    }

    @NonNull
    SetupErrorFullInfo handleSetupError(@Nullable Throwable e, @NonNull SetupStep currentStep) {
        // The log line comes before the null check, so a null step is still logged as
        // "handleException(null)" before the exception is thrown.
        PlottLogger.debug(CompositeSetupErrorHandler.class.getSimpleName(), "handleException(" + currentStep +")");
        if (currentStep == null) {
            throw new IllegalArgumentException("SetupStep can't be null"); //NON-NLS
        }
        SetupErrorHandler setupErrorHandler = handlers.get(currentStep);
        if (setupErrorHandler == null){
            PlottLogger.errorWithThrowable(CompositeSetupErrorHandler.class.getSimpleName(), new IllegalStateException("No error handler for step = " + currentStep), "No error handler for step = " + currentStep); //NON-NLS
            // A missing handler is logged but not thrown. The caller still gets an unknown-error
            // result carrying the original throwable, which may itself be null.
            return new SetupErrorInfoFactory(context, currentStep).createUnknownError(e);
        }
        return setupErrorHandler.handleException(e);
    }
}
