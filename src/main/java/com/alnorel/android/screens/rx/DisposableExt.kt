/*
 * Adds a Disposable to a CompositeDisposable and returns the same Disposable for chaining.
 */
package com.alnorel.android.screens.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable =
    apply {
        compositeDisposable.add(this)
    }
