package com.alnorel.android.screens.home

import android.app.Application
import com.symetec.PlottLogger
import com.alnorel.android.core.network.entity.care.CubeCareThumbnails
import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.petc.api.entity.queue.QueueInfoWrapper
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HomeViewModel(
    application: Application
) : BaseViewModel<State>(application) {
    override val initialState: State = State.Loading

    private fun handlePrivacyModeStatusUpdate(update: PetcPrivacyModeInteractor.StatusUpdate) {
        // Updates for a cube with no matching camera are ignored.
        findCameraByCubeId(update.cubeId)?.let { camera ->
            if (camera.cubeModel.privacyModeStatus != update.privacyModeStatus) {
                camera.cubeModel.privacyModeStatus = update.privacyModeStatus
                callUpdateDevicesState()
            }
        }
    }

    private class FetchCareThumbnailsFlow(
            private val flow: Flow<@JvmSuppressWildcards Unit>,
            private val viewModel: HomeViewModel
    ) : Flow<List<@JvmSuppressWildcards CubeCareThumbnails>> {
        /**
         * Each Unit from the upstream flow triggers one fresh thumbnail fetch, and its result is
         * emitted downstream.
         */
        override suspend fun collect(collector: FlowCollector<List<@JvmSuppressWildcards CubeCareThumbnails>>) {
            flow.collect(FetchCareThumbnailsCollector(collector, viewModel))
        }
    }

    private class FetchCareThumbnailsCollector(
            private val collector: FlowCollector<List<CubeCareThumbnails>>,
            private val viewModel: HomeViewModel
    ) : FlowCollector<@JvmSuppressWildcards Unit> {
        override suspend fun emit(value: @JvmSuppressWildcards Unit) {
            val eventList = viewModel.fetchCareThumbnails()
            collector.emit(eventList)
        }
    }

    /**
     * Only logs the failure and leaves the screen state unchanged, unlike the device refresh
     * handler.
     */
    private class FetchCareThumbnailsExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            PlottLogger.errorLazy("HomeViewModel", exception) { "Fetching care thumbnails failed" }
        }
    }

    private class QueueInfoCollector(private val viewModel: HomeViewModel) : FlowCollector<QueueInfoWrapper> {
        override suspend fun emit(value: QueueInfoWrapper) {
            value.emitQueueInfo()
        }

        private fun describeNetworkQuality(quality: Int?) =
            "Cube Wifi Network Quality - $quality}"

        suspend fun QueueInfoWrapper.emitQueueInfo() {
            val qualityInfo = info?.deviceInfo?.quality
            PlottLogger.debugLazy("HomeViewModel") { describeNetworkQuality(qualityInfo) }
            // Status and signal are applied only to a known camera, but the tracker reload and
            // state refresh below always run.
            viewModel.findCameraByCubeId(cubeId)?.let { camera ->
                camera.cubeStatusType = CubeStatusType.from(this)
                // When the quality cannot be mapped, the previous wifi signal is kept.
                viewModel.wifiSignalMapper.transform(qualityInfo)?.let {
                    camera.wifiSignal = it
                }
            }
            viewModel.loadOnboardingTracker()
            viewModel.callUpdateDevicesState()
        }
    }

    private class RefreshDevicesExceptionHandler(
            key: CoroutineExceptionHandler.Key,
            private val viewModel: HomeViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            PlottLogger.errorLazy("HomeViewModel", exception) { "Refreshing devices failed" }
            // A refresh failure replaces the whole screen state with Error.
            viewModel.setState { State.Error(exception) }
        }
    }
}
