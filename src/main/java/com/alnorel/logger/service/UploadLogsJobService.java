/*
 * Runs log uploads as scheduled jobs, handing each started job to a LogUploader and ending the job
 * from an upload callback. The uploader is created and bound in onCreate and unbound in onDestroy,
 * so it is usable only between those two calls. onStartJob returns before the upload completes,
 * and UploadJobCallback later calls jobFinished with the uploader's rerun flag.
 */
package com.alnorel.logger.service;

import android.os.RemoteException;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.alnorel.logger.UploadCallback.JobCallback;

/**
 * {@link JobService} implementation that uses {@link LogUploader}
 * to upload logs.
 */
public class UploadLogsJobService extends JobService {

    private LogUploader uploader;

    @Override
    public void onCreate() {
        super.onCreate();
        uploader = new LogUploaderImpl();
        uploader.bind(this);
    }

    @Override
    public void onDestroy() {
        uploader.unbind(this);
        super.onDestroy();
    }

    @Override
    public final boolean onStartJob(final JobParameters job) {
        new StringBuilder("onStartJob: ").append(job.getTag());
        uploader.uploadLogs(new UploadJobCallback(job));
        // Returning true tells the dispatcher that work continues in the background; the job stays
        // open until UploadJobCallback calls jobFinished.
        return true;
    }

    @Override
    public final boolean onStopJob(final JobParameters job) {
        new StringBuilder("onStopJob: ").append(job.getTag());
        // Returning true asks the dispatcher to reschedule a job that is stopped before it
        // finished.
        return true;
    }

    /**
     * Callback that finishes the {@link JobParameters job}
     * once the upload is done.
     */
    private final class UploadJobCallback extends JobCallback {

        private JobParameters job;

        public UploadJobCallback(final JobParameters job) {
            // Failing here keeps onUploadFinished from hitting a null job later when it reads the
            // tag and finishes the job.
            if (job == null) {
                throw new IllegalArgumentException("Job can't be null");
            }
            this.job = job;
        }

        @Override
        public final void onUploadFinished(final boolean needRerun) throws RemoteException {
            new StringBuilder("Upload job finished: ").append(job.getTag())
                    .append(needRerun ? " NEED RETRY" : "");
            // needRerun is passed as the reschedule flag, so true asks the dispatcher to run this
            // job again.
            UploadLogsJobService.this.jobFinished(job, needRerun);
        }
    }

}
