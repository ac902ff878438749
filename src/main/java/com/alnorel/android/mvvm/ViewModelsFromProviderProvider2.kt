/*
 * Same as the activity variant, but the fragment is the saved-state registry owner, so handles
 * follow the fragment's saved state.
 */
package com.alnorel.android.mvvm

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import kotlin.jvm.functions.Function0

public class ViewModelsFromProviderProvider2 : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    public lateinit var fragment: androidx.fragment.app.Fragment
    public var defaultArgs: Bundle?=null;

    public lateinit var provider: (SavedStateHandle) -> Provider<ViewModel>;

  public override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
    // A new factory is built per invoke; fragment and provider must be set beforehand.
    return createSavedStateFactory(fragment, defaultArgs, provider)
  }
}
