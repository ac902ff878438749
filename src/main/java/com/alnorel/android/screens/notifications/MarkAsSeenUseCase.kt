package com.alnorel.android.screens.notifications

import io.reactivex.Scheduler
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableEmpty
import com.alnorel.android.screens.rx.CompletableUseCase2

class MarkAsSeenUseCase(private val markAsSeenRepository: MarkAsSeenRepository,
                        threadExecutor: Scheduler,
                        postExecutionThread: Scheduler): CompletableUseCase2(threadExecutor, postExecutionThread) {
    var ids: String? = null

    override fun buildUseCaseCompletable(): Completable {

        // A blank id list means nothing is unseen, so the repository is not called; CompletableEmpty.INSTANCE is
        // returned instead.
        if (ids?.isBlank() == true)
            return CompletableEmpty.INSTANCE
        else
            return markAsSeenRepository.setSeen(ids)
    }

}
