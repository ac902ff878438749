package com.alnorel.android.mvvm

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Provider

/**
 * A lazily created view model of this activity, built by the injected provider through a
 * saved-state factory, so the view model may read its SavedStateHandle.
 */
@MainThread
inline fun <reified VM : ViewModel> ComponentActivity.viewModelsFromProvider(
    defaultArgs: Bundle? = null,
    noinline provider: (handle: SavedStateHandle) -> Provider<VM>,
): Lazy<VM> = viewModels { createSavedStateFactory(this, defaultArgs, provider) }

/**
 * The same for a fragment: the view model lives in the fragment's own store.
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.viewModelsFromProvider(
    defaultArgs: Bundle? = null,
    noinline provider: (handle: SavedStateHandle) -> Provider<VM>,
): Lazy<VM> = viewModels { createSavedStateFactory(this, defaultArgs, provider) }
