package com.symetec

import android.view.View

class ViewJobHolder(
    private val view: View,
    @Volatile
    private var job: pm2<out DeviceListItem?>


) : JobHolder {

    fun setJob(job: pm2<out DeviceListItem?>) {
        this.job = job
    }
}
