/*
 * Chooses the view model factory: the owner's default factory when it offers one, else the
 * fragment's own default.
 */
package com.alnorel.android.mvvm

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import kotlin.jvm.functions.Function0

public class ViewModelsFromProviderInlined8 : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    public lateinit var ownerLazy: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>;

  public lateinit var fragment: androidx.fragment.app.Fragment
  public override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
    // Reads the owner lazy first. An owner without HasDefaultViewModelProviderFactory falls
    // through to the fragment's factory.
    return ownerLazy.value.let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory } ?: fragment.defaultViewModelProviderFactory
  }
}
