/*
 * Produces creation extras from the producer's result, else the owner's defaults, else the empty
 * extras.
 */
package com.alnorel.android.mvvm

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import kotlin.jvm.functions.Function0

public class ViewModelsFromProviderInlined7 : Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    public var extrasProducer: Function0<androidx.lifecycle.viewmodel.CreationExtras?>?=null;

  public lateinit var ownerLazy: kotlin.Lazy<androidx.lifecycle.ViewModelStoreOwner>;

  public override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
    // The owner lazy is read only when the producer is null or returns null. An owner without
    // HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
    return  extrasProducer?.invoke() ?: ownerLazy.value.let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: androidx.lifecycle.viewmodel.CreationExtras.Empty }
  }
}
