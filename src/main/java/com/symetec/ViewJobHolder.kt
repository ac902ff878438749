/*
 * Pairs a View with a Deferred DeviceListItem result; the volatile job makes setJob's replacement
 * visible across threads.
 */
package com.symetec

import android.view.View
import kotlinx.coroutines.Deferred

class ViewJobHolder(
    private val view: View,
    @Volatile
    private var job: Deferred<out DeviceListItem?>


) : JobHolder {

    fun setJob(job: Deferred<out DeviceListItem?>) {
        this.job = job
    }
}
