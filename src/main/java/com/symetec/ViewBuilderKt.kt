package com.symetec

import android.view.View

/**
 * Each call gets a fresh ViewBuilder, so no state carries over between views.
 */
fun View.buildView(build: ViewBuilder.() -> Unit): ViewAttacher {
    return ViewBuilder().apply(build).build().attach(this)
}
