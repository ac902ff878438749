package com.alnorel.android.analytics

import com.symetec.MixpanelApi
import com.symetec.PendingWriteOperation
import com.symetec.Scheduler
import com.alnorel.android.screens.rx.CompletableUseCase2

@Suppress("unused")
class MixpanelFlushUseCase(
    private val mixpanelApi: MixpanelApi,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    /**
     * The lambda is only passed along here, so building the operation does not flush by itself.
     */
    override fun buildUseCaseCompletable(): PendingWriteOperation = PendingWriteOperation
        .fromCallable {
            mixpanelApi.flush()
        }
}
