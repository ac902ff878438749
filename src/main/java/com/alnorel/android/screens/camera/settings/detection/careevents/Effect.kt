/*
 * Sealed root for the one-off effects of this screen's view model.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents

import com.alnorel.android.mvvm.BaseViewModel

sealed class Effect : BaseViewModel.UiEffect
