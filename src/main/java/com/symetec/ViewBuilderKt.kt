/*
 * Applies an insetter DSL block to this view and returns the Insetter that results.
 */
package com.symetec

import android.view.View
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter

fun View.buildView(build: InsetterDsl.() -> Unit): Insetter {
    return applyInsetter(build)
}
