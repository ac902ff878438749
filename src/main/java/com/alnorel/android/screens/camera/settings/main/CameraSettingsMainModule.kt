/*
 * Builds the main settings screen's dependencies. The fragment is exposed as its own progress,
 * error-handling and retriable view. Each view holder is created on the fragment's activity and
 * then given those three views.
 */
package com.alnorel.android.screens.camera.settings.main

import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.ErrorHandlingView
import com.alnorel.android.screens.IProgressView
import com.alnorel.android.screens.RetriableView

object CameraSettingsMainModule {

    /**
     * Each binding returns the same fragment, so errors, progress and retry requests from the
     * holders all end up there.
     */
    @PerActivity
    fun provideProgressView(fragment: CameraSettingsMainFragment): IProgressView {
        return fragment
    }

    @PerActivity
    fun provideErrorHandlingView(fragment: CameraSettingsMainFragment): ErrorHandlingView {
        return fragment
    }

    @PerActivity
    fun provideRetriableView(fragment: CameraSettingsMainFragment): RetriableView {
        return fragment
    }

    @PerActivity
    fun createPetcViewHolder(
        progressView: IProgressView,
        errorHandlingView: ErrorHandlingView,
        retriableView: RetriableView,
        fragment: CameraSettingsMainFragment
    ): CameraSettingsMainPetcViewHolder {
        // The fragment must already be attached, since requireActivity throws
        // IllegalStateException otherwise.
        return CameraSettingsMainPetcViewHolder(fragment.requireActivity()).apply {
            setErrorView(errorHandlingView)
            setProgressView(progressView)
            this.setRetriableView(retriableView)
        }
    }

    @PerActivity
    fun createInfoViewHolder(
        progressView: IProgressView,
        errorHandlingView: ErrorHandlingView,
        retriableView: RetriableView,
        fragment: CameraSettingsMainFragment
    ): CameraSettingsMainInfoViewHolder {
        return CameraSettingsMainInfoViewHolder(fragment.requireActivity()).apply {
            setErrorView(errorHandlingView)
            setProgressView(progressView)
            this.setRetriableView(retriableView)
        }
    }

}
