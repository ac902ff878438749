package com.alnorel.android.screens.rx

/**
 * Passes no schedulers, so nothing here moves work off the subscribing thread.
 */
abstract class MaybeUseCase2<T> protected constructor() : BaseUseCase2(null, null) {

    interface Subscriber<T>
}
