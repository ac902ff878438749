/*
 * Builds a new saved-state factory on each invoke, with the activity as owner and view models
 * taken from the provider.
 */
package com.alnorel.android.mvvm

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import kotlin.jvm.functions.Function0

public class ViewModelsFromProviderProvider1 : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    public lateinit var activity: androidx.activity.ComponentActivity
    /**
     * Passed through as the factory's default arguments; null unless set.
     */
    public var defaultArgs: Bundle?=null;

    /**
     * Called with each SavedStateHandle the factory receives; must be assigned before invoke.
     */
    public lateinit var provider: (SavedStateHandle) -> Provider<ViewModel>;

  public override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
    return createSavedStateFactory(activity, defaultArgs, provider)
  }
}
