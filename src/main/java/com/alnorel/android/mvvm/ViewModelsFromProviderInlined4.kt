/*
 * A zero-argument function that returns the stored fragment unchanged.
 */
package com.alnorel.android.mvvm

import kotlin.jvm.functions.Function0

public class ViewModelsFromProviderInlined4 : Function0<androidx.fragment.app.Fragment> {
    /**
     * Must be set before invoke.
     */
    public lateinit var fragment: androidx.fragment.app.Fragment
  public override fun invoke(): androidx.fragment.app.Fragment {
    return fragment
  }
}
