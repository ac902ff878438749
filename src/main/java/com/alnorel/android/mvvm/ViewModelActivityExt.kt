/*
 * Extensions that collect a view model's flows in lifecycleScope only while the activity is at
 * least STARTED, cancelling on stop and restarting on the next start.
 */
package com.alnorel.android.mvvm

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// region Activity extensions
fun <T : BaseViewModel.UiEffect> AppCompatActivity.collectUiEffect(
    viewModel: BaseViewModel<*, *, T>,
    action: (value: T) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Effects sent while the activity is stopped stay suspended in the channel and are
            // delivered once collection resumes.
            viewModel.observeEffects().collectLatest(action)
        }
    }
}

fun <T : BaseViewModel.UiState> AppCompatActivity.collectUiState(
    viewModel: BaseViewModel<*, T, *>,
    action: (value: T) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each restart of collection delivers the current state first.
            viewModel.observeState().collectLatest(action)
        }
    }
}
// endregion
