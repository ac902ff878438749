/*
 * Marks the tutorial as shown by writing false to the key that GetShouldShowTutorialUseCase reads,
 * which defaults to true.
 */
package com.alnorel.android.screens.play

import android.content.SharedPreferences
import io.reactivex.Scheduler
import io.reactivex.Completable
import com.alnorel.android.screens.rx.CompletableUseCase2

class SetTutorialShowedUseCase(
    private val sharedPreferences: SharedPreferences,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    private fun commitTutorialShowed(): Boolean {
        // commit writes synchronously on the thread that runs the action. fromAction discards the
        // returned success flag.
        return sharedPreferences.edit().putBoolean("KEY_SHOULD_SHOW_TUTORIAL", false).commit()
    }

    override fun buildUseCaseCompletable(): Completable {
        return Completable.fromAction { commitTutorialShowed() }
    }
}
