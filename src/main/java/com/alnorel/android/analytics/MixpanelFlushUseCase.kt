/*
 * Wraps a Mixpanel flush in a Completable so it runs on the schedulers handed to
 * CompletableUseCase2.
 */
package com.alnorel.android.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import io.reactivex.Completable
import io.reactivex.Scheduler
import com.alnorel.android.screens.rx.CompletableUseCase2

@Suppress("unused")
class MixpanelFlushUseCase(
    private val mixpanelApi: MixpanelAPI,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    override fun buildUseCaseCompletable(): Completable = Completable
        .fromCallable {
            // The flush runs only when the Completable is subscribed, not when it is built.
            mixpanelApi.flush()
        }
}
