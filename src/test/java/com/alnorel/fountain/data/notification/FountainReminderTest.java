package com.alnorel.fountain.data.notification;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.alnorel.android.start.StartJob;
import com.alnorel.fountain.devicepage.ui.FountainDevicePageActivity;
import com.alnorel.fountain.devicepage.ui.Fountains;

import org.junit.Test;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/**
 * Home hands its fountains to the fountain feature, which schedules their maintenance reminders with
 * WorkManager; the filter reminder, due now, run as the platform runs it, notifies the user, and
 * tapping it opens the filter's guide.
 */
public class FountainReminderTest extends StartJob {

    @Test
    public void dueFilterReminderNotifiesAndOpensTheGuide() throws Exception {
        Fountains.startSignedInWithFountain("Water bowl", 3, 29);
        long id = Fountains.fountainRow().get("id").getAsLong();
        Context context = ApplicationProvider.getApplicationContext();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        WorkInfo info = await("the filter reminder", () -> {
            try {
                List<WorkInfo> infos = workManager
                        .getWorkInfosForUniqueWork("FountainNotification-" + id + "-FILTER_REPLACEMENT_REQUIRED").get();
                return infos.isEmpty() ? null : infos.get(0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());

        assertEquals(ListenableWorker.Result.success(), run(workManager, context, info.getId()));
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        Notification shown = await("the reminder", () -> {
            idle();
            return shadowOf(notifications).getAllNotifications().isEmpty()
                    ? null : shadowOf(notifications).getAllNotifications().get(0);
        });
        assertEquals("Water bowl: replace the filter", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Tapped: the main screen opens the fountain's page on its filter guide.
        android.app.Activity main = start(shadowOf(shown.contentIntent).getSavedIntent());
        android.app.Activity page = follow(main, FountainDevicePageActivity.class);
        waitUntil("the filter guide", () -> Fountains.shows(page, "Replace the filter every 4 weeks."));
    }

    /** The enqueued request's worker, made by the app's WorkManager configuration with its input. */
    private static ListenableWorker.Result run(WorkManagerImpl workManager, Context context, UUID id) throws Exception {
        // Room refuses the main thread; WorkManager reads its specs on its own executor.
        WorkSpec spec = CompletableFuture.supplyAsync(
                () -> workManager.getWorkDatabase().workSpecDao().getWorkSpec(id.toString())).get();
        androidx.work.Configuration config = workManager.getConfiguration();
        WorkerParameters parameters = new WorkerParameters(id, spec.input, List.of(), new WorkerParameters.RuntimeExtras(),
                0, 0, config.getExecutor(), workManager.getWorkTaskExecutor(), config.getWorkerFactory(), null, null);
        ListenableWorker worker = config.getWorkerFactory()
                .createWorkerWithDefaultFallback(context, spec.workerClassName, parameters);
        // The worker hands its notification to the main thread: the looper runs while it works.
        com.google.common.util.concurrent.ListenableFuture<ListenableWorker.Result> result = worker.startWork();
        return await("the reminder's work", () -> {
            try {
                return result.isDone() ? result.get() : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
