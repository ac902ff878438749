/*
 * Reads the view model store from the lazily resolved owner, so the first invoke forces the lazy.
 */
package com.alnorel.android.mvvm

import kotlin.jvm.functions.Function0

public class ViewModelsFromProviderInlined6 : Function0<androidx.lifecycle.ViewModelStore> {
    public lateinit var ownerLazy: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>;

  public override fun invoke(): androidx.lifecycle.ViewModelStore {
    return ownerLazy.value.viewModelStore
  }
}
