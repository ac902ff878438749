/*
 * Returns the activity's view model store, read from the activity on every invoke.
 */
package com.alnorel.android.mvvm

import kotlin.jvm.functions.Function0

public class ViewModelsFromProviderInlined2 : Function0<androidx.lifecycle.ViewModelStore> {
    /**
     * Must be assigned before invoke.
     */
    public lateinit var activity: androidx.activity.ComponentActivity
  public override fun invoke(): androidx.lifecycle.ViewModelStore {
    return activity.viewModelStore
  }
}
