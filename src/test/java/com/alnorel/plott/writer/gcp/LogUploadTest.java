package com.alnorel.plott.writer.gcp;

import static com.alnorel.android.start.StartHelper.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stub.backend.LogsApi;

/**
 * The app's log writer, on sign-in, enqueues its upload work (unique, on a network that is not
 * roaming); run as the platform runs it once the network is there, it uploads the finished log
 * files to the log store.
 */
public class LogUploadTest extends StartJob {

    private static final String WORK = "plott_file_writer_gcp_upload_work";

    @Test
    public void signInEnqueuesTheLogUploadWhichStoresTheLogs() throws Exception {
        startSignedIn();
        Context context = ApplicationProvider.getApplicationContext();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(WORK).get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        assertEquals(NetworkType.NOT_ROAMING, infos.get(0).getConstraints().getRequiredNetworkType());

        ListenableWorker.Result result = run(workManager, context, infos.get(0).getId());

        assertEquals(ListenableWorker.Result.success(), result);
        List<JsonObject> objects = LogsApi.objects(backend.store());
        assertFalse(objects.isEmpty());
        assertTrue(objects.get(0).get("name").getAsString().startsWith(USERNAME + "/"));
        assertTrue(objects.get(0).get("size").getAsInt() > 0);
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
        return worker.startWork().get(30, TimeUnit.SECONDS);
    }
}
