/*
 * Calls the store producer and casts its result to a view model store owner.
 */
package com.alnorel.android.mvvm

import kotlin.jvm.functions.Function0

public class ViewModelsFromProviderInlined5 : Function0<androidx.lifecycle.ViewModelStoreOwner> {
    public lateinit var storeProducer: Function0<*>;

  public override fun invoke(): androidx.lifecycle.ViewModelStoreOwner {
    // A result that is not an owner, including null, makes this cast throw.
    return storeProducer.invoke() as androidx.lifecycle.ViewModelStoreOwner
  }
}
