/*
 * Marker interface tying pet services screen effects to BaseViewModel's effect type.
 */
package com.alnorel.android.screens.petservices.core.ui

import com.alnorel.android.mvvm.BaseViewModel

interface Effect : BaseViewModel.UiEffect
