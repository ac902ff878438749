package com.alnorel.android.screens.care.processing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.hl.symetec.DependencyFactory
import com.hl.symetec.ParentFragmentProvider
import com.hl.symetec.ProvidedValueChecks
import com.alnorel.android.screens.preview.timeline.TimelineViewModel

class ProcessCareVideoModule_ProvideTimelineViewModelFactory(private val fragmentProvider: ParentFragmentProvider) : DependencyFactory {
  override fun get(): Any {
    val fragment: Fragment = fragmentProvider.get()
    // Scoped to the parent fragment's store, so repeated calls for one fragment return the same
    // instance.
    val timelineViewModel = ViewModelProvider(fragment).get(TimelineViewModel::class.java)
    ProvidedValueChecks.requireProvided(timelineViewModel)
    return timelineViewModel
  }
}
