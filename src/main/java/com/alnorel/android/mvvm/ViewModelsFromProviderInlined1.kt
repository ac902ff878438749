/*
 * Supplies the activity's default view model factory each time it is invoked.
 */
package com.alnorel.android.mvvm

import kotlin.jvm.functions.Function0

public class ViewModelsFromProviderInlined1 : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    /**
     * Must be assigned before invoke; reading it earlier throws.
     */
    public lateinit var activity: androidx.activity.ComponentActivity
  public override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
