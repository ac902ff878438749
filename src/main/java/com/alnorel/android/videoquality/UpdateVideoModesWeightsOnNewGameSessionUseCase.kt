/*
 * Raises every stored video mode weight by one for each new game session, capping the growth at
 * 10. The whole map is read, changed in place and saved back within a single action that runs on
 * the use case's schedulers. For example, a weight of 9 becomes 10 and then stays at 10 in later
 * sessions.
 */
package com.alnorel.android.videoquality

import com.symetec.PlottLogger
import io.reactivex.Scheduler
import io.reactivex.Completable
import com.alnorel.android.repositories.ResolutionsWeightRepository
import com.alnorel.android.screens.rx.CompletableUseCase2

private const val TAG = "UpdateVideoModesWeightsOnNewGameSessionUseCaseImpl"

/**
 * This is where we increase weights for each video mode by one.
 * Weights of 10 and above are left unchanged.
 */
class UpdateVideoModesWeightsOnNewGameSessionUseCase(
        private val weightRepository: ResolutionsWeightRepository,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
) : CompletableUseCase2(threadExecutor, postExecutionThread) {
    override fun buildUseCaseCompletable(): Completable =
        Completable.fromAction({
            val weights = weightRepository.getAllWeights()
            for (entry in weights.entries) {
                if (entry.value.toInt() < 10) {
                    // Only values of keys that are already present are replaced, so the key set
                    // does not change during the iteration.
                    weights[entry.key] = entry.value.toInt() + 1
                } else {
                    PlottLogger.infoLazy(TAG) {
                        "Ignore ${entry.key} because weight is ${entry.value}"
                    }
                }
            }
            // The full map is saved, including the entries that were left unchanged.
            weightRepository.saveWeights(weights)
        })
}
