/*
 * Exposes the bound fragment as the screen's error, progress and retry views, and builds the two
 * view holders. Each holder is created with the fragment's activity and then given those three
 * views, so errors, progress and retries the holders report are routed back to the fragment. Every
 * binding is PerActivity, so each component instance holds one copy of each.
 */
package com.alnorel.android.screens.camera.settings.video

import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.ErrorHandlingView
import com.alnorel.android.screens.IProgressView
import com.alnorel.android.screens.RetriableView
import dagger.Module
import dagger.Provides

@Module
internal object CameraVideoSettingsModule {

    /**
     * Each of the three view providers only upcasts the fragment bound by the component factory;
     * no new object is created.
     */
    @Provides
    @PerActivity
    fun provideErrorHandlingView(fragment: CameraVideoSettingsFragment): ErrorHandlingView = fragment

    @Provides
    @PerActivity
    fun provideProgressView(fragment: CameraVideoSettingsFragment): IProgressView = fragment

    @Provides
    @PerActivity
    fun provideRetriableView(fragment: CameraVideoSettingsFragment): RetriableView = fragment

    @Provides
    @PerActivity
    fun providePetcViewHolder(
        progressView: IProgressView,
        errorHandlingView: ErrorHandlingView,
        retriableView: RetriableView,
        fragment: CameraVideoSettingsFragment,
    ): CameraVideoSettingsPetcViewHolder {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // holder can only be provided after the fragment has an activity.
        return CameraVideoSettingsPetcViewHolder(fragment.requireActivity()).apply {
            setErrorView(errorHandlingView)
            setProgressView(progressView)
            setRetriableView(retriableView)
        }
    }

    @Provides
    @PerActivity
    fun provideInfoViewHolder(
        progressView: IProgressView,
        errorHandlingView: ErrorHandlingView,
        retriableView: RetriableView,
        fragment: CameraVideoSettingsFragment,
    ): CameraVideoSettingsInfoViewHolder {
        // Wired exactly like the Petc holder, with its own instance but the same three views.
        return CameraVideoSettingsInfoViewHolder(fragment.requireActivity()).apply {
            setErrorView(errorHandlingView)
            setProgressView(progressView)
            setRetriableView(retriableView)
        }
    }

}
