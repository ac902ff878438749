package com.alnorel.android.screens.rx

import com.symetec.CompositeDisposable
import com.symetec.Disposable

/**
 * Returns the same disposable, so calls can chain after adding it.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable =
    apply {
        compositeDisposable.add(this)
    }
