package com.alnorel.android.screens.profile

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.ErrorHandler

/**
 * The error handler provider is a plain Provider, the same type as the use case provider.
 */
class UserProfileModule_ProvideUserProfilePresenterFactory(
    private val errorHandlerProvider: Provider<ErrorHandler>,
    private val getCurrentUserInfoUseCaseProvider: Provider<GetCurrentUserInfoUseCase>
) : Factory<Any> {

    /**
     * Named arguments are evaluated in written order, so the use case is resolved before the error
     * handler.
     */
    override fun get(): Any = UserProfileModule.provideUserProfilePresenter(
        getCurrentUserInfoUseCase = getCurrentUserInfoUseCaseProvider.get(),
        errorHandler = errorHandlerProvider.get()
    )
}
