package com.alnorel.android.mvvm

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Provider

/**
 * Builds a saved-state aware factory that creates the view model supplied by the holder
 * returned from [getProvider] for the given [SavedStateHandle].
 */
fun <VM : ViewModel> createSavedStateFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    getProvider: (handle: SavedStateHandle) -> Provider<VM>
): ViewModelProvider.Factory {
    // The base class builds the SavedStateHandle from the owner's saved-state registry, seeded
    // with defaultArgs, before calling create.
    return object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T {
            // T is erased, so this cast is not checked against modelClass and yields null only
            // when get() returns null.
            val vm = getProvider.invoke(handle).get() as? T
            require(vm != null) { "Unknown viewmodel class!" }
            return vm
        }
    }
}

/**
 * The same factory with the receiver as the saved-state owner, for screens that build their
 * factory from inside themselves.
 */
@JvmName("createOwnSavedStateFactory")
fun <VM : ViewModel> SavedStateRegistryOwner.createSavedStateFactory(
    defaultArgs: Bundle? = null,
    getProvider: (handle: SavedStateHandle) -> Provider<VM>
): ViewModelProvider.Factory = createSavedStateFactory(this, defaultArgs, getProvider)
