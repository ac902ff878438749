/*
 * Returns the fountain device from the app's data dependencies; either cast throws
 * ClassCastException on a type mismatch.
 */
package com.symetec

import android.content.Context

fun Context.getFountainDevice(): FountainFeature {
    return (this.applicationContext as DeviceDependenciesProvider).getDataDependencies().fountainAlnorelDevice as FountainFeature
}
