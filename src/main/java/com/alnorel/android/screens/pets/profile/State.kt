/*
 * UI state that is either a Data snapshot, whose pet may be missing, or Error.
 */
package com.alnorel.android.screens.pets.profile

import com.alnorel.android.mvvm.BaseViewModel

sealed interface State : BaseViewModel.UiState {
  val title: String get() = ""
  /**
   * This is null for Error, and Error's title stays empty.
   */
  val data: Data? get() = this as? Data

  data class Data(
    val pet: PetUiModel?,
    val isBlockingLoading: Boolean,
  ) : State {
    override val title: String get() = pet?.name ?: ""
  }

  data object Error : State
}
