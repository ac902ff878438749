package com.alnorel.android.screens.notifications

import com.hl.symetec.bj2
import com.hl.symetec.hh
import com.hl.symetec.hy5
import com.hl.symetec.iy5
import com.hl.symetec.kl6

class NotificationsModule_ProvideAcceptFamilyRequestUseCaseFactory(repositoryProvider: hy5<IFamilyInviteRespondRepository>) :
    bj2 {
    @JvmField
    val repositoryProvider: iy5<IFamilyInviteRespondRepository> = repositoryProvider
    override fun `get`(): Any {
        val repository = repositoryProvider.get()
        // Unlike the notifications and mark-as-seen factories, this passes kl6.b and hh.a()
        // directly, with no ui0.a call.
        return AcceptFamilyRequestUseCase(repository, kl6.b, hh.a())
    }
}
