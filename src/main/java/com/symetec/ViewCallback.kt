/*
 * Single-method callback that receives a View. Being a fun interface, it can be passed as a
 * lambda.
 */
package com.symetec

import android.view.View

fun interface ViewCallback {
    fun handleView(view: View)
}
