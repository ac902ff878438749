/*
 * Contract for creating a TrackerDevice, either for a given imei or a default one.
 */
package com.symetec

import android.content.Context

interface TrackerSessionFactory {
    fun createSessionForImei(imei: String, context: Context): TrackerDevice
    fun createDefaultSession(context: Context): TrackerDevice
}
