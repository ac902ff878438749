package com.alnorel.android.screens.profile

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.ErrorHandler

/**
 * The error handler provider must be the concrete InstanceProviderImpl.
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
