/*
 * Declares one suspending lookup, fetchUri, whose result may be null, so callers must handle that
 * case.
 */
package com.symetec

import android.net.Uri

interface UriProvider {
  suspend fun fetchUri(): Uri?
}
