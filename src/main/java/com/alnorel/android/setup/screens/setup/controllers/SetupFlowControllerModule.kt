package com.alnorel.android.setup.screens.setup.controllers

import com.alnorel.android.di.PerActivity
import dagger.Module
import dagger.Provides

/**
 * Within one activity component, every injection of SetupFlowController gets the same
 * DefaultSetupFlowController.
 */
@Module
object SetupFlowControllerModule {

    /**
     * Provides a new instance of [SetupFlowController] scoped to the activity
     */
    @Provides
    @PerActivity
    fun provideSetupFlowController(): SetupFlowController = DefaultSetupFlowController()
}
