/*
 * Defines a transformer from an observable to one of the same element type, two shared millisecond
 * constants, and a factory that picks the Wi-Fi or BT implementation.
 */
package com.alnorel.android.screens.setup.common;

import androidx.annotation.NonNull;

import com.alnorel.android.repositories.AlnorelRepository;

import rx.Observable;

public interface ConnectionBehaviorTransformer<TInput> extends Observable.Transformer<TInput, TInput> {

    /**
     * Interface fields are implicitly public static final. 5000 ms is the BT registration timeout,
     * while the Wi-Fi path uses its own 10000 ms.
     */
    static final long CONNECTION_WAIT_TIME_MS = 5000;
    static final long RETRY_DELAY = 500;

    public static final class Factory {

        @NonNull
        public static <TInput> ConnectionBehaviorTransformer<TInput> createWifiTransformer(String address, String tag, AlnorelRepository repository) {
            return new ConnectionBehaviorWifiTransformer<>(address, tag, repository);
        }

        @NonNull
        public static <TInput> ConnectionBehaviorTransformer<TInput> createBtTransformer(String address, String tag, AlnorelRepository repository) {
            return new ConnectionBehaviorBTTransformer<>(address, tag, repository);
        }
    }
}
