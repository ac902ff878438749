/*
 * Turns a numeric drawable resource id into an android.resource URI under the app's package name,
 * or null when the id doesn't resolve to a resource.
 */
package com.symetec

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import coil.request.Options

class ResourceUriMapper : DataMapper {
    override fun map(data: Any, options: Options): Uri? {
        // A non-Number throws ClassCastException, and a Long beyond Int range is truncated by
        // toInt.
        val resourceId = (data as Number).toInt()
        return resourceUri(resourceId, options)
    }

    private fun hasResource(@DrawableRes resourceId: Int, context: Context): Boolean {
        return try {
            // An unknown id throws NotFoundException, which is turned into false.
            context.resources.getResourceEntryName(resourceId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

    fun resourceUri(@DrawableRes resourceId: Int, options: Options): Uri? {
        val context = options.context
        if (!hasResource(resourceId, context)) {
            return null
        }
        return Uri.parse("android.resource://${context.packageName}/$resourceId")
    }
}
