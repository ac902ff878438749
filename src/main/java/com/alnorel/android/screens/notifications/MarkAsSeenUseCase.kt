package com.alnorel.android.screens.notifications

import com.hl.symetec.bl6
import com.hl.symetec.c21
import com.hl.symetec.k21
import com.hl.symetec.r63
import com.alnorel.android.screens.rx.CompletableUseCase2

class MarkAsSeenUseCase(private val markAsSeenRepository: MarkAsSeenRepository,
                        threadExecutor: bl6,
                        postExecutionThread: r63): CompletableUseCase2(threadExecutor, postExecutionThread) {
    var ids: String? = null

    override fun buildUseCaseCompletable(): c21 {

        // A blank id list means nothing is unseen, so the repository is not called; k21.a is
        // returned instead.
        if (ids?.isBlank() == true)
            return k21.a
        else
            return markAsSeenRepository.setSeen(ids)
    }

}
