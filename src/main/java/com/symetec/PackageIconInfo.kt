package com.symetec

import androidx.annotation.DrawableRes
import coil.decode.ImageSource

/**
 * Describes a drawable resource of a package.
 *
 * @param packageName name of the package that owns the resource.
 * @param resId identifier of the drawable resource.
 * @property density density associated with the resource.
 */
class PackageIconInfo(
    private val packageName: String,
    @DrawableRes private val resId: Int,
    val density: Int
) : ImageSource.Metadata()
