/*
 * Runs a bound Android service that takes log messages over a binder, stores them in a queue and
 * sends them to the logging server. onCreate builds the queue, three Retrofit clients for the same
 * configured server address, the senders around them and a fixed thread pool; onDestroy stops the
 * pool and closes the queue. enqueueMessage appends each message to the queue and, once per cycle
 * of its counter, hands it to the GCP uploader on the pool. registerCallback starts at most one
 * batch upload task at a time over the shared queue. Every read or write of the queue's object
 * queue here is done while holding the queue's own monitor.
 */
package com.alnorel.logger.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hl.symetec.GcpLogUploader;
import com.hl.symetec.HttpClientFactory;
import com.hl.symetec.ILoggerBinder;
import com.hl.symetec.ILoggerCallback;
import com.hl.symetec.LogSendTask;
import com.hl.symetec.LogSender;
import com.hl.symetec.LogUploadTask;
import com.hl.symetec.TapeLoggingQueue;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.alnorel.android.core.config.ConfigModule;
import com.alnorel.logger.network.GCPAuthApi;
import com.alnorel.logger.network.GCPStorageApi;
import com.alnorel.logger.network.LoggingApi;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class LoggingService extends Service {
    /**
     * Worker count is the CPU count minus one, clamped to 2..4: with 8 cores min(7, 4) gives 4,
     * with 2 cores min(1, 4) gives 1 and max raises it to 2.
     */
    public static final int WORKER_THREAD_COUNT = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
    /**
     * Counts messages between hand-offs to the GCP uploader; it is only changed while holding this
     * service's monitor in enqueueMessage.
     */
    public int sentCount = 0;

    public final LoggingBinder binder = new LoggingBinder();
    @Nullable
    public TapeLoggingQueue queue;
    public LogSender logSender;
    /**
     * The most recent upload task; registerCallback replaces it only when it is null or its
     * running flag is false.
     */
    @Nullable
    public LogUploadTask currentUpload;
    public ExecutorService executor;
    public GcpLogUploader gcpUploader;

    @Nullable @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        queue = new TapeLoggingQueue();

        GsonBuilder loggingGsonBuilder = new GsonBuilder();
        // Gson maps camelCase Java field names to snake_case JSON names, so a field named
        // sentCount would be read and written as sent_count.
        loggingGsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

        // The scalars converter is registered before Gson, and Retrofit uses the first factory
        // that accepts a type, so the String body of send goes out as plain text while other types
        // go through Gson.
        LoggingApi logApi = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(loggingGsonBuilder.create()))
                .baseUrl(ConfigModule.INSTANCE.provideServerAddressManager(this).getValue())
                .client(HttpClientFactory.create(this))
                .build()
                .create(LoggingApi.class);

        logSender = new LogSender(logApi);

        // The auth and storage clients repeat the same converter setup and base URL, each with its
        // own Gson instance and its own HTTP client from the factory.
        GsonBuilder gcpAuthGsonBuilder = new GsonBuilder();
        gcpAuthGsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        GCPAuthApi gcpAuthApi = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gcpAuthGsonBuilder.create()))
                .baseUrl(ConfigModule.INSTANCE.provideServerAddressManager(this).getValue())
                .client(HttpClientFactory.create(this))
                .build()
                .create(GCPAuthApi.class);

        GsonBuilder gcpUploadGsonBuilder = new GsonBuilder();
        gcpUploadGsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        GCPStorageApi gcpStorageApi = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gcpUploadGsonBuilder.create()))
                .baseUrl(ConfigModule.INSTANCE.provideServerAddressManager(this).getValue())
                .client(HttpClientFactory.create(this))
                .build()
                .create(GCPStorageApi.class);

        gcpUploader = new GcpLogUploader(this, gcpAuthApi, gcpStorageApi);

        // Created last; enqueueMessage and registerCallback both submit to it, so they depend on
        // onCreate having finished.
        executor = Executors.newFixedThreadPool(WORKER_THREAD_COUNT);
    }

    @Override
    public final void onDestroy() {
        // shutdown stops new submissions but lets queued and running tasks finish; it does not
        // wait for them.
        executor.shutdown();
        // getClass() throws NullPointerException here if either field is null.
        gcpUploader.getClass();
        logSender.getClass();
        TapeLoggingQueue queue = this.queue;
        if (queue != null) {
            // Closing happens under the queue's monitor so it cannot interleave with the add or
            // size calls in enqueueMessage.
            synchronized (queue) {
                try {
                    queue.objectQueue.close();
                } catch (IOException e) {
                    Log.e("TapeLoggingQueue", "Failed to close queue", e);
                }
            }
        }
        super.onDestroy();
    }

    public final class LoggingBinder extends ILoggerBinder.Stub {
        public LoggingBinder() {
            super();
            // Registers this stub under the descriptor so a client in the same process gets this
            // object back from queryLocalInterface instead of a proxy.
            attachInterface(this, "com.alnorel.logger.ILoggerBinder");
        }

        @Override
        public final void logMessage(String message) {
            enqueueMessage(message);
        }

        @Override
        public final void registerCallback(ILoggerCallback loggerCallback) {
            if (loggerCallback == null) {
                // A null callback is rejected before any task is created, so an upload task never
                // runs without a callback.
                throw new IllegalArgumentException("callback shouldn't be null");
            } else {
                if (queue != null) {
                    // Only one upload task runs at a time: a new one is started only when none
                    // exists or the previous one's running flag is false; otherwise the new
                    // callback is ignored.
                    if (currentUpload == null || !currentUpload.running) {
                        LogUploadTask upload = new LogUploadTask(logSender);
                        upload.running = false;
                        if (queue == null) {
                            throw new IllegalArgumentException("queue can't be null");
                        }
                        upload.queue = queue;
                        // The task is configured with the shared queue, a batchSize of 20 and the
                        // caller's callback before it is published and submitted to the pool.
                        upload.batchSize = 20;
                        upload.callback = loggerCallback;
                        currentUpload = upload;
                        executor.execute(upload);
                    }
                }
            }
        }
    }

    public final void enqueueMessage(@NonNull String message) {
        // Returns early on null even though the parameter is annotated NonNull, since the
        // annotation is not enforced for calls coming through the binder.
        if (message == null) {
            return;
        }
        synchronized (this) {
            // Hand-off cycle: the 1st message (count 0) is sent to the uploader and count becomes
            // 1; the next 999 raise it to 1000; the 1001st only resets it to 0; the 1002nd is sent
            // again, so one message in every 1001 goes to the uploader.
            if (sentCount == 0) {
                executor.execute(new LogSendTask(gcpUploader, message));
                sentCount ++;
            } else if (sentCount == 1000) {
                sentCount = 0;
            } else {
                sentCount ++;
            }
        }
        if (queue != null) {
            synchronized (queue) {
                try {
                    // An IOException is logged and the message is left out of the queue, although
                    // any uploader hand-off above has already been submitted.
                    queue.objectQueue.add(message);
                } catch (IOException e) {
                    Log.e("TapeLoggingQueue", "Failed to add item", e);
                }
            }
            Locale locale = Locale.getDefault();
            TapeLoggingQueue currentQueue = queue;
            int size;
            // Size is read under a separate hold of the monitor, so it can include messages other
            // threads added after this one.
            synchronized (currentQueue) {
                size = currentQueue.objectQueue.size();
            }
            String.format(locale, "Message queued (pos: %1$d, len: %2$d): %3$s", size, message.length(), message);
        } else {
            if (queue != null) {
                enqueueMessage(message);
            } else {
                executor.execute(new LogSendTask(logSender, message));
            }
        }
    }
}
