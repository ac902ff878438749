/*
 * Produces creation extras from the optional producer, falling back to the activity's default
 * extras.
 */
package com.alnorel.android.mvvm

import kotlin.jvm.functions.Function0

public class ViewModelsFromProviderInlined3 : Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    /**
     * When this is null or returns null, the activity's default creation extras are used instead.
     */
    public var extrasProducer: Function0<androidx.lifecycle.viewmodel.CreationExtras?>?=null;

  public lateinit var activity: androidx.activity.ComponentActivity
  public override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
    return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
  }
}
