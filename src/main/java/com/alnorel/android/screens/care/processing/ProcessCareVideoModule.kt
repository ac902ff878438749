/*
 * Provides fragment-scoped factories for the care video processing screen. The presenter receives
 * a download use case, a device video processor and the care repository. The processor in turn
 * receives a media saver for its output.
 */
package com.alnorel.android.screens.care.processing

import android.content.Context
import com.alnorel.android.di.PerFragment
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.LocalMediaSaverRepository
import com.alnorel.android.repositories.QMediaSaverRepository
import com.alnorel.android.screens.videoprocessing.DeviceVideoProcessor

object ProcessCareVideoModule {

    @PerFragment
    fun createPresenter(
        downloadFileUseCase: DownloadFileUseCase,
        deviceVideoProcessor: DeviceVideoProcessor,
        careRepository: CareRepository
    ): ProcessCareVideoContract.Presenter = ProcessCareVideoPresenter(
        downloadFileUseCase,
        deviceVideoProcessor,
        careRepository
    )

    @PerFragment
    fun createDeviceVideoProcessor(
        context: Context,
        mediaSaverRepository: QMediaSaverRepository
    ): DeviceVideoProcessor = DeviceVideoProcessor(
        context, mediaSaverRepository
    )

    /**
     * The media saver interface is met by the local implementation, which gets only the content
     * resolver and not the whole context.
     */
    @PerFragment
    fun createMediaSaverRepository(
        context: Context
    ): QMediaSaverRepository = LocalMediaSaverRepository(
        context.contentResolver
    )
}
