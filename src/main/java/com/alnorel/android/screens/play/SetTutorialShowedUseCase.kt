package com.alnorel.android.screens.play

import android.content.SharedPreferences
import com.symetec.fz8
import com.symetec.md1
import com.alnorel.android.screens.rx.CompletableUseCase2

class SetTutorialShowedUseCase(
    private val sharedPreferences: SharedPreferences,
    threadExecutor: fz8,
    postExecutionThread: fz8
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    private fun commitTutorialShowed(): Boolean {
        // commit() writes synchronously, unlike apply(). GetShouldShowTutorialUseCase reads this
        // same key.
        return sharedPreferences.edit().putBoolean("KEY_SHOULD_SHOW_TUTORIAL", false).commit()
    }

    override fun buildUseCaseCompletable(): md1 {
        return md1.p { commitTutorialShowed() }
    }
}
