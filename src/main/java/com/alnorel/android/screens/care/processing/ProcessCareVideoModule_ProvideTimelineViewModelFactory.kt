/*
 * Provides the TimelineViewModel for the fragment supplied by the injected provider, so the view
 * model is scoped to that fragment.
 */
package com.alnorel.android.screens.care.processing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import com.alnorel.android.screens.preview.timeline.TimelineViewModel

class ProcessCareVideoModule_ProvideTimelineViewModelFactory(private val fragmentProvider: Provider<Fragment>) : Factory<Any> {
  override fun get(): Any {
    val fragment: Fragment = fragmentProvider.get()
    // ViewModelProvider keyed on the fragment's store returns the same instance on repeated calls
    // for the same fragment, as long as that store is not cleared.
    val timelineViewModel = ViewModelProvider(fragment).get(TimelineViewModel::class.java)
    Preconditions.checkNotNullFromProvides(timelineViewModel)
    return timelineViewModel
  }
}
