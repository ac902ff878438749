/*
 * Holds the context and a map from each setup step to its error handler. The map is filled once
 * from the pairs given to the constructor.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import com.alnorel.android.screens.setup.common.SetupErrorHandler;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.tuple.ImmutablePair;

class CompositeSetupErrorHandler {
    final Context context;
    final Map<SetupStep, SetupErrorHandler> handlersByStep = new HashMap<>();

    @SafeVarargs
    CompositeSetupErrorHandler(Context context, ImmutablePair<SetupStep, SetupErrorHandler>... handlers) {
        this.context = context;
        SetupStep step;
        ImmutablePair<SetupStep, SetupErrorHandler> pair;
        // Every step/handler pair is registered
        for (int i = 0; i < handlers.length; i++) {
            // A later pair for the same step replaces the earlier one because put overwrites it.
            // With no pairs the map stays empty, and a null pair throws NullPointerException.
            pair = handlers[i];
            step = pair.left;
            handlersByStep.put(step, pair.right);
        }
    }
}
