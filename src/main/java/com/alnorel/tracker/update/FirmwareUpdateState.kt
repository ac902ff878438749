/*
 * Three screen states; being sealed lets the activity's when blocks cover all of them without an
 * else.
 */
package com.alnorel.tracker.update

import com.alnorel.android.mvvm.BaseViewModel

sealed interface FirmwareUpdateState : BaseViewModel.UiState {

    data object Installing : FirmwareUpdateState
    data object Completed : FirmwareUpdateState
    data object Error : FirmwareUpdateState
}
