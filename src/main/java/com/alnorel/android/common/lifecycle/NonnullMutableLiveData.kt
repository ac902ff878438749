/*
 * LiveData that rejects null. It must be built on the main thread and stores its initial value at
 * once, so getValue can assert non-null from the start. setValue and postValue are public and
 * throw IllegalStateException on null.
 */
package com.alnorel.android.common.lifecycle

import android.os.Looper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class NonnullMutableLiveData<T>(value: T) : LiveData<T>(), NonnullLiveData<T> {

    init {
        // Main-thread check, since the super.setValue call below runs during construction.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalStateException("Should be constructed on main thread only")
        }

        checkNotNull(value) { "NonnullMutableLiveData doesn't support null" }
        super.setValue(value)
    }

    public override fun postValue(value: T) {
        checkNotNull(value) { "NonnullMutableLiveData doesn't support null" }
        super.postValue(value)
    }

    /**
     * The init block always stores a non-null value, and the setters reject null.
     */
    override fun getValue(): T = super.getValue()!!

    public override fun setValue(value: T) {
        checkNotNull(value) { "NonnullMutableLiveData doesn't support null" }
        super.setValue(value)
    }

    fun observeNonnull(owner: LifecycleOwner, observer: (T) -> Unit) {
        super.observe(owner, Observer(observer))
    }
}
