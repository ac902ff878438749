/*
 * Fluent wrapper over a single Bundle: each put returns the same builder for chaining, and build
 * returns that Bundle itself, so later puts still change it.
 */
package com.alnorel.android.common.old

import android.os.Bundle
import android.os.Parcelable

open class BundleBuilder {
    private val bundle = Bundle()

    fun build(): Bundle {
        return bundle
    }

    fun putBoolean(key: String, value: Boolean): BundleBuilder = apply {
        bundle.putBoolean(key, value)
    }

    fun putLong(key: String, value: Long): BundleBuilder = apply {
        bundle.putLong(key, value)
    }

    fun putParcelable(key: String, parcelable: Parcelable?): BundleBuilder = apply {
        bundle.putParcelable(key, parcelable)
    }
}
