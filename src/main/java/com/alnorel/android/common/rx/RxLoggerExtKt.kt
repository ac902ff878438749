/*
 * Builds a pass-through transformer, applied with compose, that logs each emitted value as info
 * and any error as error under the tag, leaving the stream unchanged.
 */
package com.alnorel.android.common.rx

import com.alnorel.android.common.CommonLogger
import io.reactivex.rxjava3.core.ObservableTransformer

internal inline fun <T : Any> observableLogger(tag: String): ObservableTransformer<T, T> {
    return ObservableTransformer { upstream ->
        upstream
                .doOnNext { value -> CommonLogger.info(tag, "doOnNext() ,value=$value") }
                .doOnError { error -> CommonLogger.error(tag, "doOnError()", error) }
    }
}
