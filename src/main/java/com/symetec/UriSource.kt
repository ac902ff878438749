package com.symetec

import android.net.Uri

/**
 * Keeps uri private and adds no members to the base builder.
 */
class UriSource(private val uri: Uri) : ManagedResource.Builder()
