package com.hl.symetec;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Ends a log upload work with the upload's outcome: retry when messages are left, else success.
 */
public final class DeliveryCallback extends ILoggerCallback.Stub {

    private final WorkerParameters params;
    private final ResolvableFuture<ListenableWorker.Result> result;

    public DeliveryCallback(WorkerParameters params, ResolvableFuture<ListenableWorker.Result> result) {
        this.params = params;
        this.result = result;
    }

    @Override
    public void onUploadFinished(boolean needRerun) {
        android.util.Log.d("DeliveryCallback", "Upload of work " + params.getId() + " finished, rerun: " + needRerun);
        result.set(needRerun ? ListenableWorker.Result.retry() : ListenableWorker.Result.success());
    }
}
