package com.alnorel.android.screens.notifications

import com.hl.symetec.bj2
import com.hl.symetec.bl6
import com.hl.symetec.hy5
import com.hl.symetec.iy5
import com.hl.symetec.kl6
import com.hl.symetec.ui0

/**
 * The hy5 argument is stored in an iy5 field, which compiles only if hy5 is assignable to iy5.
 */
class NotificationsModule_ProvideMarkAsSeenUseCaseFactory(markAsSeenRepositoryProvider: hy5<MarkAsSeenRepository>) :
    bj2 {
    @JvmField
    val markAsSeenRepositoryProvider: iy5<MarkAsSeenRepository> =
        markAsSeenRepositoryProvider

    override fun `get`(): Any {
        val repository = markAsSeenRepositoryProvider.get()
        // One read of kl6.b feeds both the direct argument and ui0.a.
        val b: bl6 = kl6.b
        return MarkAsSeenUseCase(repository, b, ui0.a(b, "io(...)", "mainThread(...)"))
    }
}
