/*
 * Marker interface extending BaseViewModel.UiEvent with no members of its own.
 */
package com.symetec

import com.alnorel.android.mvvm.BaseViewModel

interface ScreenUiEvent : BaseViewModel.UiEvent
