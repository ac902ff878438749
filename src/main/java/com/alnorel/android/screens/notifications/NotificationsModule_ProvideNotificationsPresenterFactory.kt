package com.alnorel.android.screens.notifications

import com.hl.symetec.bj2
import com.hl.symetec.hy5
import com.hl.symetec.iy5
import com.alnorel.android.screens.ErrorHandler

/**
 * Only errorHandlerProvider takes hy5; the other four take iy5 directly.
 */
class NotificationsModule_ProvideNotificationsPresenterFactory(
    notificationsUseCaseProvider: iy5<GetNotificationsUseCase>,
    acceptFamilyRequestUseCaseProvider: iy5<AcceptFamilyRequestUseCase>,
    declineFamilyRequestUseCaseProvider: iy5<DeclineFamilyRequestUseCase>,
    markAsSeenUseCaseProvider: iy5<MarkAsSeenUseCase>,
    errorHandlerProvider: hy5<ErrorHandler>,
) : bj2 {
    @JvmField
    val notificationsUseCaseProvider: iy5<GetNotificationsUseCase> =
        notificationsUseCaseProvider

    @JvmField
    val acceptFamilyRequestUseCaseProvider: iy5<AcceptFamilyRequestUseCase> =
        acceptFamilyRequestUseCaseProvider

    @JvmField
    val declineFamilyRequestUseCaseProvider: iy5<DeclineFamilyRequestUseCase> =
        declineFamilyRequestUseCaseProvider

    @JvmField
    val markAsSeenUseCaseProvider: iy5<MarkAsSeenUseCase> = markAsSeenUseCaseProvider
    @JvmField
    val errorHandlerProvider: iy5<ErrorHandler> = errorHandlerProvider
    /**
     * Each call fetches one value from each of the five fields and builds a new presenter. The
     * arguments are positional, so their order must match the NotificationsPresenter constructor.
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
