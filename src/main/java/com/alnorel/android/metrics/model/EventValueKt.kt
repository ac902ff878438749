/*
 * Declares a private date pattern identical to the one EventValue formats timestamps with.
 */
package com.alnorel.android.metrics.model

private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
