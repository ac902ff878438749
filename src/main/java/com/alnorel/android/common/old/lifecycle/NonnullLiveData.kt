package com.alnorel.android.common.old.lifecycle

import androidx.lifecycle.LifecycleOwner

/**
 * Interface for [LiveData] of non null objects, implemented by [NonnullMutableLiveData].
 */
interface NonnullLiveData<T : Any> {

    /**
     * Casts value to nonnull type and call observer.
     */
    fun observeNonnull(owner: LifecycleOwner, observer: (T) -> Unit)
}
