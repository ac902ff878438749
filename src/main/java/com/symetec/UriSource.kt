/*
 * Attaches a Uri to a Coil ImageSource as its metadata.
 */
package com.symetec

import android.net.Uri
import coil.decode.ImageSource

class UriSource(private val uri: Uri) : ImageSource.Metadata()
