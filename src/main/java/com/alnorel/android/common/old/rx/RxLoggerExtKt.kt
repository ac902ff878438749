/*
 * Builds an ObservableTransformer that logs each onNext value, each error and completion of an
 * Observable under a given tag, and passes items through unchanged; apply it with
 * compose(withLogging(tag)).
 */
@file:JvmName("RxLoggerExtKt")

package com.alnorel.android.common.old.rx

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import com.symetec.PlottLogger.debugWithThrowable
import com.symetec.PlottLogger.errorWithThrowable

fun <T> withLogging(tag: String): ObservableTransformer<T, T> {
    return ObservableTransformer { upstream -> applyLogging(tag, upstream) }
}


private fun <T> applyLogging(tag: String, upstream: Observable<T>): Observable<T> {


    // These are side-effect operators only, so emissions and errors are forwarded as they are.
    return upstream.doOnNext() {
        logNext(tag,it)
    }
            .doOnError() {
                logError(tag,it)
            }
            .doOnComplete() {
                logComplete(tag)
            }

}

private fun logComplete(tag: String) {
    debugWithThrowable(tag, null, "doOnComplete()")
}

private fun logNext(tag: String,it:Any?) {
    // Interpolation calls the item's toString on every emission, and a null item shows as null.
    debugWithThrowable( tag, null, "doOnNext() ,value=$it")
}

private fun logError(tag: String,it:Throwable) {
    errorWithThrowable( tag, it, "doOnError()")
}
