/*
 * Builds the NotificationsPresenter from four use cases and an ErrorHandler. The use cases cover
 * loading notifications, accepting and declining family requests, and marking items as seen. Each
 * get() reads all five providers in turn and passes the results positionally, so every call
 * returns a new presenter typed as Any.
 */
package com.alnorel.android.screens.notifications

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.ErrorHandler

/**
 * errorHandlerProvider, like the other four, takes a Provider directly.
 */
class NotificationsModule_ProvideNotificationsPresenterFactory(
    notificationsUseCaseProvider: Provider<GetNotificationsUseCase>,
    acceptFamilyRequestUseCaseProvider: Provider<AcceptFamilyRequestUseCase>,
    declineFamilyRequestUseCaseProvider: Provider<DeclineFamilyRequestUseCase>,
    markAsSeenUseCaseProvider: Provider<MarkAsSeenUseCase>,
    errorHandlerProvider: Provider<ErrorHandler>,
) : Factory<Any> {
    @JvmField
    val notificationsUseCaseProvider: Provider<GetNotificationsUseCase> =
        notificationsUseCaseProvider

    @JvmField
    val acceptFamilyRequestUseCaseProvider: Provider<AcceptFamilyRequestUseCase> =
        acceptFamilyRequestUseCaseProvider

    @JvmField
    val declineFamilyRequestUseCaseProvider: Provider<DeclineFamilyRequestUseCase> =
        declineFamilyRequestUseCaseProvider

    @JvmField
    val markAsSeenUseCaseProvider: Provider<MarkAsSeenUseCase> = markAsSeenUseCaseProvider
    @JvmField
    val errorHandlerProvider: Provider<ErrorHandler> = errorHandlerProvider
    /**
     * Providers are read in constructor order. Each read may create a new object, since the
     * factories shown for these use cases and for ErrorHandler build a fresh one on every get().
     */
    override fun `get`(): Any {
        val notificationsUseCase = notificationsUseCaseProvider.get()
        val acceptFamilyRequestUseCase = acceptFamilyRequestUseCaseProvider.get()
        val declineFamilyRequestUseCase = declineFamilyRequestUseCaseProvider.get()
        val markAsSeenUseCase = markAsSeenUseCaseProvider.get()
        val errorHandler = errorHandlerProvider.get()
        return NotificationsPresenter(
            notificationsUseCase,
            acceptFamilyRequestUseCase,
            declineFamilyRequestUseCase,
            markAsSeenUseCase,
            errorHandler,
        )
    }
}
