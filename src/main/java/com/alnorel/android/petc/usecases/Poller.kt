/*
 * Declares a source of periodic ticks that callers subscribe to.
 */
package com.alnorel.android.petc.usecases

import io.reactivex.Observable

interface Poller {
    fun observable(): Observable<Long>
}
