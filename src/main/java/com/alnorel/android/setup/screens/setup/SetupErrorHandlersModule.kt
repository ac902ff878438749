/*
 * Dagger module that builds one error handler per setup step and a composite handler keyed by
 * step, all scoped to the activity component. Because of that scope, the composite holds the same
 * handler instances that any class injecting a single step handler receives. Handlers for steps 1,
 * 3, 4, 5 part 1 and 5 part 2 take the context and the bound connection type; steps 2, 6 and 7
 * take Gson and the context.
 */
package com.alnorel.android.setup.screens.setup

import android.content.Context
import com.google.gson.Gson
import com.alnorel.android.di.PerActivity
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType
import com.alnorel.android.setup.screens.setup.configuration.SetupStep
import com.alnorel.android.setup.screens.setup.step1.SetupStep1ErrorHandler
import com.alnorel.android.setup.screens.setup.step2.SetupStep2ErrorHandler
import com.alnorel.android.setup.screens.setup.step3.SetupStep3ErrorHandler
import com.alnorel.android.setup.screens.setup.step4.SetupStep4ErrorHandler
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1ErrorHandler
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2ErrorHandler
import com.alnorel.android.setup.screens.setup.step6.SetupStep6ErrorHandler
import com.alnorel.android.setup.screens.setup.step7.SetupStep7ErrorHandler
import dagger.Module
import dagger.Provides

/**
 * Declared as an object, so the component factories take no instance of this module.
 */
@Module
object SetupErrorHandlersModule {
    // region Composite Error Handler
    @PerActivity
    @Provides
    fun createCompositeSetupErrorHandler(
        context: Context,
        setupStep1ErrorHandler: SetupStep1ErrorHandler,
        setupStep2ErrorHandler: SetupStep2ErrorHandler,
        setupStep3ErrorHandler: SetupStep3ErrorHandler,
        setupStep4ErrorHandler: SetupStep4ErrorHandler,
        setupStep5Part1ErrorHandler: SetupStep5Part1ErrorHandler,
        setupStep5Part2ErrorHandler: SetupStep5Part2ErrorHandler,
        setupStep6ErrorHandler: SetupStep6ErrorHandler,
        setupStep7ErrorHandler: SetupStep7ErrorHandler,
    ): CompositeSetupErrorHandler {
        // Each SetupStep value is paired with the handler provided below and passed as a vararg of
        // pairs, in step order from STEP1 to STEP7.
        return CompositeSetupErrorHandler(
            context,
            SetupStep.STEP1 to setupStep1ErrorHandler,
            SetupStep.STEP2 to setupStep2ErrorHandler,
            SetupStep.STEP3 to setupStep3ErrorHandler,
            SetupStep.STEP4 to setupStep4ErrorHandler,
            SetupStep.STEP5_PART1 to setupStep5Part1ErrorHandler,
            SetupStep.STEP5_PART2 to setupStep5Part2ErrorHandler,
            SetupStep.STEP6 to setupStep6ErrorHandler,
            SetupStep.STEP7 to setupStep7ErrorHandler,
        )
    }
    // endregion

    @PerActivity
    @Provides
    fun provideSetupStep1ErrorHandler(
        context: Context,
        connectionType: AlnorelConnectionType,
    ): SetupStep1ErrorHandler {
        // The connection type is the value given to the component factory's @BindsInstance
        // parameter, which the QR-based activities take from their setupInfo.
        return SetupStep1ErrorHandler(context, connectionType)
    }

    @PerActivity
    @Provides
    fun provideSetupStep2ErrorHandler(
        context: Context,
        gson: Gson,
    ): SetupStep2ErrorHandler {
        // Takes Gson as its first argument and context second, which is the reverse of the
        // connection-type handlers.
        return SetupStep2ErrorHandler(gson, context)
    }

    @PerActivity
    @Provides
    fun provideSetupStep3ErrorHandler(
        context: Context,
        connectionType: AlnorelConnectionType,
    ): SetupStep3ErrorHandler {
        // Steps 3, 4, 5 part 1 and 5 part 2 follow the same context-plus-connection-type pattern
        // as step 1.
        return SetupStep3ErrorHandler(context, connectionType)
    }

    @PerActivity
    @Provides
    fun provideSetupStep4ErrorHandler(
        context: Context,
        connectionType: AlnorelConnectionType,
    ): SetupStep4ErrorHandler {
        return SetupStep4ErrorHandler(context, connectionType)
    }

    @PerActivity
    @Provides
    fun provideSetupStep5Part1ErrorHandler(
        context: Context,
        connectionType: AlnorelConnectionType,
    ): SetupStep5Part1ErrorHandler {
        return SetupStep5Part1ErrorHandler(context, connectionType)
    }

    @PerActivity
    @Provides
    fun provideSetupStep5Part2ErrorHandler(
        context: Context,
        connectionType: AlnorelConnectionType,
    ): SetupStep5Part2ErrorHandler {
        return SetupStep5Part2ErrorHandler(context, connectionType)
    }

    @PerActivity
    @Provides
    fun provideSetupStep6ErrorHandler(
        context: Context,
        gson: Gson,
    ): SetupStep6ErrorHandler {
        // Takes Gson first and context second, the same order as steps 2 and 7.
        return SetupStep6ErrorHandler(gson, context)
    }

    @PerActivity
    @Provides
    fun provideSetupStep7ErrorHandler(
        context: Context,
        gson: Gson,
    ): SetupStep7ErrorHandler {
        // Takes Gson first and context second, the same order as steps 2 and 6.
        return SetupStep7ErrorHandler(gson, context)
    }
}
