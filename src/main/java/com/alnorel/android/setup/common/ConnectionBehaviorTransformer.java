/*
 * Defines an RxJava transformer that keeps the element type and wraps a stream with
 * device-connection handling. Factory is the only way code outside this package can get the
 * package-private implementations. Every factory method takes the same three arguments, so callers
 * can switch between the Bluetooth, Wi‑Fi and stub behaviour without changing the call.
 */
package com.alnorel.android.setup.common;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;

public interface ConnectionBehaviorTransformer<TInput> extends Observable.Transformer<TInput, TInput> {

    final class Factory {

        @NonNull
        public static <TInput> ConnectionBehaviorTransformer<TInput> createBtTransformer(
                @NonNull String address, @NonNull String tag,
                @NonNull AlnorelRepository repository) {
            return new ConnectionBehaviorBTTransformer<>(address, tag, repository);
        }

        /**
         * The stub ignores all three arguments, so nothing is validated here. The BT and Wi‑Fi
         * constructors throw on an empty address or tag.
         */
        @NonNull
        public static <TInput> ConnectionBehaviorTransformer<TInput> createStubTransformer(
                @NonNull String address, @NonNull String tag,
                @NonNull AlnorelRepository repository) {
            return new ConnectionBehaviorStubTransformer<>();
        }

        @NonNull
        public static <TInput> ConnectionBehaviorTransformer<TInput> createWifiTransformer(
                @NonNull String address, @NonNull String tag,
                @NonNull AlnorelRepository repository) {
            return new ConnectionBehaviorWifiTransformer<TInput>(address, tag, repository);
        }

    }

}
