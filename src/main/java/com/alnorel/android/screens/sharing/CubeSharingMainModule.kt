/*
 * Supplies the main sharing presenter and the ErrorHandler it uses. The presenter combines the
 * cube, settings, family and friends use cases from the base module with account data and
 * FirebaseRemoteConfig.
 */
package com.alnorel.android.screens.sharing

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.camera.settings.CubeUseCase

object CubeSharingMainModule {

    /**
     * Only this presenter receives both member-list use cases, as well as an error handler,
     * AccountManager and FirebaseRemoteConfig.
     */
    @PerActivity
    fun provideCubeSharingMainPresenter(
        cubeUseCase: CubeUseCase,
        cubeSettingsUseCase: CubeSettingsUseCase,
        cubeFamilyMembersUseCase: CubeFamilyMembersUseCase,
        cubeFriendsMembersUseCase: CubeFriendsMembersUseCase,
        errorHandler: ErrorHandler,
        accountManager: AccountManager,
        firebaseRemoteConfig: FirebaseRemoteConfig
    ): CubeSharingMainContract.Presenter {
        return CubeSharingMainPresenter(
            cubeUseCase,
            cubeSettingsUseCase,
            cubeFamilyMembersUseCase,
            cubeFriendsMembersUseCase,
            errorHandler,
            accountManager,
            firebaseRemoteConfig
        )
    }

    /**
     * ErrorHandler is built from Gson and a Context; each activity scope gets its own instance.
     */
    @PerActivity
    fun provideErrorHandler(gson: Gson, context: Context): ErrorHandler {
        return ErrorHandler(gson, context)
    }
}
