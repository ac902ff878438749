package com.alnorel.android.common

import android.os.Bundle

/**
 * Simple bundle builder to avoid boilerplate
 */

open class BundleBuilder {
    /**
     * Every put writes into this one Bundle, which callers read directly.
     */
    val bundle = Bundle()

    fun putBoolean(key: String, value: Boolean) {
        bundle.putBoolean(key, value)
    }
}
