/*
 * Collects device statistics through DeviceUtils and uploads them with
 * utilityRepository.sendStatistic2, exposed as one Completable run on the schedulers given to
 * CompletableUseCase2.
 */
package com.alnorel.android.ui.splash.di

import android.content.Context
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.core.network.entity.StatisticData
import com.alnorel.android.helpers.info.DeviceUtils
import com.alnorel.android.repositories.UtilityRepository
import com.alnorel.android.screens.rx.CompletableUseCase2

class SendStatisticUseCase(
        private val context: Context,
        private val utilityRepository: UtilityRepository,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
): CompletableUseCase2(threadExecutor, postExecutionThread) {

    override fun buildUseCaseCompletable(): Completable {
        // defer builds the chain anew for each subscription, so the data is collected fresh every
        // time rather than when the use case is built.
        return Completable.defer { sendStatistic() }
    }

    /**
     * If collecting throws, the Single errors and the upload step is never reached.
     */
    private fun sendStatistic(): CompletableSource = Single.fromCallable {
        collectStatisticData()
    }.flatMapCompletable {
        uploadStatistic(it)
    }

    private fun uploadStatistic(it: StatisticData): CompletableSource = utilityRepository.sendStatistic2(it)

    private fun collectStatisticData(): StatisticData = DeviceUtils.getStatisticData(context)
}
