/*
 * Reads the tutorial flag from SharedPreferences. The key defaults to true, so the tutorial shows
 * until SetTutorialShowedUseCase writes false under the same key.
 */
package com.alnorel.android.screens.play

import android.content.SharedPreferences
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.screens.rx.SingleUseCase2

class GetShouldShowTutorialUseCase(
    private val sharedPreferences: SharedPreferences,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    private fun readShouldShowTutorial(): Boolean {
        return sharedPreferences.getBoolean("KEY_SHOULD_SHOW_TUTORIAL", true)
    }

    override fun buildUseCaseSingle2(): Single<Boolean> {
        // The preference read is deferred until subscription, so each subscription sees the stored
        // value at that moment.
        return Single.fromCallable {
            readShouldShowTutorial()
        }
    }
}
