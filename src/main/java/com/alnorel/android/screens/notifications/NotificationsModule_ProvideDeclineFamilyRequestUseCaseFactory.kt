package com.alnorel.android.screens.notifications

import com.hl.symetec.bj2
import com.hl.symetec.hh
import com.hl.symetec.iy5
import com.hl.symetec.kl6

class NotificationsModule_ProvideDeclineFamilyRequestUseCaseFactory(repositoryProvider: iy5<IFamilyInviteRespondRepository>) :
    bj2 {
    @JvmField
    val repositoryProvider: iy5<IFamilyInviteRespondRepository> = repositoryProvider
    override fun `get`(): Any {
        val repository = repositoryProvider.get()
        // Same wiring as the accept factory; only the use case class differs.
        return DeclineFamilyRequestUseCase(repository, kl6.b, hh.a())
    }
}
