package com.alnorel.android.screens.play

import android.content.SharedPreferences
import com.symetec.fz8
import com.symetec.wq9
import com.alnorel.android.screens.rx.SingleUseCase2

class GetShouldShowTutorialUseCase(
    private val sharedPreferences: SharedPreferences,
    threadExecutor: fz8,
    postExecutionThread: fz8
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    private fun readShouldShowTutorial(): Boolean {
        // Defaults to true, so the tutorial shows until SetTutorialShowedUseCase writes false
        // under this same key.
        return sharedPreferences.getBoolean("KEY_SHOULD_SHOW_TUTORIAL", true)
    }

    override fun buildUseCaseSingle2(): wq9<Boolean> {
        return wq9.u {
            readShouldShowTutorial()
        }
    }
}
