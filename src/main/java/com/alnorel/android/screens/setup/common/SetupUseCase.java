package com.alnorel.android.screens.setup.common;

import android.text.TextUtils;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base use case implementaton of usecase that used in setup process.
 * Ensures that {@link UseCase#setupObservable()} implemented as:
 * 1. Setup runs on a single background thread
 * 2. Results are delivered on UI thread
 * 3. Implement compatibility with various connectionmodes like bluetooth / wifi
 * @param <T> result type
 */
public abstract class SetupUseCase<T> extends UseCase<T> {
    /**
     * Static, so every SetupUseCase instance shares this one thread, and work scheduled on it runs
     * one task at a time across all setup steps. It is never shut down.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final AlnorelConnectionType connectionType;
    private final String stepLog;

    /**
     * Use it to basecall from child implementation
     * @param connectionType to be able handle diffent types of connection,
     *                       e.g. Bluetooth / Wifi
     * @param stepLog to describe info that will be added to log to isolate creaion step
     */
    public SetupUseCase(AlnorelConnectionType connectionType, String stepLog) {
        if (connectionType == null) {
            throw new IllegalArgumentException("connectionType can't be null");
        }
        // Rejects an empty stepLog as well as null.
        if (TextUtils.isEmpty(stepLog)) {
            throw new IllegalArgumentException("stepLog can't be null");
        }

        this.connectionType = connectionType;
        this.stepLog = stepLog;
    }

    /**
     * Returns default setup usecase observable that must be:
     * 1. Delivering results on UI thread
     * 2. Processed on a single background thread
     * @return non-null observable
     */
    @Override
    public Observable<T> setupObservable() {
        return buildUseCaseObservable()
                .subscribeOn(Schedulers.from(executor))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Used by chield implementations to access diffrent types of transformers
     * depending on current {@link SetupUseCase#connectionType}
     *
     * @return For non-null arguments returns non-null transformer
     */
    protected final <TIntput> Observable.Transformer<TIntput, TIntput>
    createTransformer(String address, AlnorelRepository repository) {
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null or empty");
        }
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }

        // connectionType is non-null from the constructor, so this switch can't throw
        // NullPointerException. The default branch is reached only by a constant not listed here,
        // e.g. a newly added one. stepLog, not a caller tag, becomes the transformer's log tag.
        switch (connectionType) {
            case WIFI:
                return ConnectionBehaviorTransformer.Factory
                        .createWifiTransformer(address, stepLog, repository);
            case BT:
                return ConnectionBehaviorTransformer.Factory
                        .createBtTransformer(address, stepLog, repository);
            default:
                throw new IllegalArgumentException("Unsupported SetupMode: " + connectionType);
        }
    }
}
