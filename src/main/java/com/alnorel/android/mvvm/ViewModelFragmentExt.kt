/*
 * Fragment extensions that pass a view model's state and effect streams to a callback, collecting
 * only while the fragment's view is at least STARTED and starting collection again each time it
 * returns there.
 */
package com.alnorel.android.mvvm

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T : BaseViewModel.UiState> Fragment.collectUiState(
    viewModel: BaseViewModel<*, T, *>,
    action: (T) -> Unit
) {
    // Needs an existing view, since viewLifecycleOwner throws before onCreateView returns or after
    // the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel
                .observeState()
                .collectLatest(action)
        }
    }
}

fun <T : BaseViewModel.UiEffect> Fragment.collectUiEffect(
    viewModel: BaseViewModel<*, *, T>,
    action: (T) -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel
                .observeEffects()
                .collectLatest(action)
        }
    }
}
