/*
 * Closes the producer channel with the exception when the update request fails, so the flow ends
 * with that error.
 */
package com.symetec

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.channels.ProducerScope

internal class UpdateFailureListener(private val channel: ProducerScope<DeviceLocation>): OnFailureListener {
    override fun onFailure(e: Exception) {
        channel.close(e)
    }
}
