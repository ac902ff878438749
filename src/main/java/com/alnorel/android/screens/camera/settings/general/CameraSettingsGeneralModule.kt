/*
 * Provides the general settings screen's collaborators. The fragment itself serves as the
 * progress, error-handling and retriable view. Both view holders are built on the fragment's
 * activity, with those three views attached before they are handed out.
 */
package com.alnorel.android.screens.camera.settings.general

import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.ErrorHandlingView
import com.alnorel.android.screens.IProgressView
import com.alnorel.android.screens.RetriableView

object CameraSettingsGeneralModule {

    /**
     * These three bindings all return the same fragment instance, so the view holders report
     * progress, errors and retries back to that fragment.
     */
    @PerActivity
    fun provideProgressView(fragment: CameraSettingsGeneralFragment): IProgressView {
        return fragment
    }

    @PerActivity
    fun provideErrorHandlingView(fragment: CameraSettingsGeneralFragment): ErrorHandlingView {
        return fragment
    }

    @PerActivity
    fun provideRetriableView(fragment: CameraSettingsGeneralFragment): RetriableView {
        return fragment
    }

    @PerActivity
    fun createPetcViewHolder(
        progressView: IProgressView,
        errorHandlingView: ErrorHandlingView,
        retriableView: RetriableView,
        fragment: CameraSettingsGeneralFragment
    ): CameraSettingsGeneralPetcViewHolder {
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // holders can only be created after attachment.
        return CameraSettingsGeneralPetcViewHolder(fragment.requireActivity()).apply {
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
        fragment: CameraSettingsGeneralFragment
    ): CameraSettingsGeneralInfoViewHolder {
        return CameraSettingsGeneralInfoViewHolder(fragment.requireActivity()).apply {
            setErrorView(errorHandlingView)
            setProgressView(progressView)
            this.setRetriableView(retriableView)
        }
    }

}
