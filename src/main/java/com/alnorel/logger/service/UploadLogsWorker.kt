package com.alnorel.logger.service

import android.content.Context
import android.os.RemoteException
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.hl.symetec.DeliveryCallback
import com.google.common.util.concurrent.ListenableFuture
import com.hl.symetec.LoggingServiceTransport
import androidx.concurrent.futures.ResolvableFuture

class UploadLogsWorker(appContext: Context, params: WorkerParameters) :
    ListenableWorker(appContext, params) {

    val workerParams: WorkerParameters = params

    val transport: LoggingServiceTransport

    init {
        // Tags joined with ", "; the result is not used further
        val joinedTags = params.tags.reduceOrNull { acc, tag -> "$acc, $tag" }
        val newTransport = LoggingServiceTransport()
        // Attached during construction, before startWork reads transport.service, which is
        // nullable.
        newTransport.attach(appContext)
        transport = newTransport
    }

    override fun startWork(): ListenableFuture<Result> {
        val callback: ResolvableFuture<Result> = ResolvableFuture.create()
        val delivery = DeliveryCallback(workerParams, callback)
        try {
            // The callback goes to the service inside delivery; startWork completes it itself
            // only when the service is not bound yet or registration fails.
            val service = transport.service
            if (service == null) {
                callback.set(Result.retry())
            } else {
                service.registerCallback(delivery)
            }
        } catch (e: RemoteException) {
            // A remote failure is logged and the work is retried.
            Log.e("LoggingServiceTransport", "Message delivery failed", e)
            callback.set(Result.retry())
        }
        return callback
    }

    override fun onStopped() {
    }

    companion object {
        private val TAG = UploadLogsWorker::class.simpleName
    }

}
