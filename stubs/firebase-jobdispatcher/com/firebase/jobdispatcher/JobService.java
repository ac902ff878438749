// Stand-in for Firebase JobDispatcher's JobService (com.firebase:firebase-jobdispatcher,
// discontinued), written for this project; it is not the real library. Starting the service
// (startService with an Intent whose action names the job tag) runs one job; the service stops
// itself when its last running job has finished. There is no scheduler: a job asking to be
// rescheduled is not run again.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public abstract class JobService extends Service {

    private final Set<JobParameters> running = new HashSet<>();

    /** Returns true when the job goes on in the background and will call jobFinished itself. */
    public abstract boolean onStartJob(@NonNull JobParameters job);

    /** Returns true when the stopped job should run again. */
    public abstract boolean onStopJob(@NonNull JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String tag = intent == null || intent.getAction() == null ? getClass().getName() : intent.getAction();
        JobParameters job = new JobParameters() {
            @NonNull
            @Override
            public String getTag() {
                return tag;
            }
        };
        synchronized (running) {
            running.add(job);
        }
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Marks the job done (needsReschedule is not acted on: there is no scheduler). */
    public final void jobFinished(@NonNull JobParameters job, boolean needsReschedule) {
        boolean last;
        synchronized (running) {
            if (!running.remove(job)) return;
            last = running.isEmpty();
        }
        if (last) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        JobParameters[] jobs;
        synchronized (running) {
            jobs = running.toArray(new JobParameters[0]);
            running.clear();
        }
        for (JobParameters job : jobs) {
            onStopJob(job);
        }
        super.onDestroy();
    }
}
