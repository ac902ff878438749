package com.alnorel.android.screens.profile

import com.hl.symetec.BindingFactory
import com.hl.symetec.InstanceProvider
import com.hl.symetec.InstanceProviderImpl
import com.alnorel.android.screens.ErrorHandler

/**
 * The error handler provider must be the concrete InstanceProviderImpl.
 */
class UserProfileModule_ProvideUserProfilePresenterFactory(
    private val errorHandlerProvider: InstanceProviderImpl<ErrorHandler>,
    private val getCurrentUserInfoUseCaseProvider: InstanceProvider<GetCurrentUserInfoUseCase>
) : BindingFactory {

    /**
     * Named arguments are evaluated in written order, so the use case is resolved before the error
     * handler.
     */
    override fun get(): Any = UserProfileModule.provideUserProfilePresenter(
        getCurrentUserInfoUseCase = getCurrentUserInfoUseCaseProvider.get(),
        errorHandler = errorHandlerProvider.get()
    )
}
