package com.symetec

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A tracker screen fragment: it hands the tracker graph to [onTrackerComponentReady] when attached,
 * inflates its view with [createBinding] and calls [onViewReady] once the view exists. The binding
 * is released with the view.
 */
abstract class BaseFragment2<T : ViewBinding> : Fragment() {

    private var _binding: T? = null

    /** Throws outside the fragment's view lifetime. */
    protected val binding: T
        get() = requireNotNull(_binding)

    protected abstract fun createBinding(): T

    protected open fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {/* no op */ }

    protected open fun onViewReady() {/* no op */ }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the tracker feature was not started; the screens are opened only after it.
        onTrackerComponentReady(requireNotNull(context.trackerAlnorelDevice().component))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = createBinding()
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
