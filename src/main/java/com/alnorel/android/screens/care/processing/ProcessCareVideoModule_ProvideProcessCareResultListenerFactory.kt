/*
 * Provides the result listener for care video processing by handing back the TimelineViewModel
 * from its provider, typed as Any.
 */
package com.alnorel.android.screens.care.processing

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import com.alnorel.android.screens.preview.timeline.TimelineViewModel

class ProcessCareVideoModule_ProvideProcessCareResultListenerFactory(private val timelineViewModelProvider: Provider<TimelineViewModel>) : Factory<Any> {
  // The timeline view model itself serves as the result listener.
  override fun get(): Any {
    val timelineViewModel = this.timelineViewModelProvider.get()
    // Dagger's check throws if the provider gives null, so callers never receive a null listener.
    Preconditions.checkNotNullFromProvides(timelineViewModel)
    return timelineViewModel
  }
}
