package com.alnorel.android.screens.care.processing

import com.hl.symetec.DependencyFactory
import com.hl.symetec.LinkedProvider
import com.hl.symetec.ProvidedValueChecks
import com.alnorel.android.screens.preview.timeline.TimelineViewModel

class ProcessCareVideoModule_ProvideProcessCareResultListenerFactory(private val timelineViewModelProvider: LinkedProvider<TimelineViewModel>) : DependencyFactory {
  // The timeline view model itself serves as the result listener.
  override fun get(): Any {
    // The view model the provider returns is handed out as the listener unchanged, without any
    // wrapping.
    val timelineViewModel = this.timelineViewModelProvider.get()
    ProvidedValueChecks.requireProvided(timelineViewModel)
    return timelineViewModel
  }
}
