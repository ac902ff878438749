/*
 * Wraps LiveData so that it holds no null value. The constructor checks that it runs on the main
 * thread and stores the default. setValue and postValue reject null. getValue and observeNonnull
 * unwrap the stored value with !! before returning it or handing it on.
 */
package com.alnorel.android.common.old.lifecycle

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.alnorel.android.common.old.assertions.Assertions

/**
 * [LiveData] that holds only non null values:
 * - Throws on setting null values.
 * - Casts [getValue] result to nonnull type.
 * - Adds [observeNonnull] method with nonnull observers.
 * It must be created only on main thread.
 */
class NonnullMutableLiveData<T : Any>(default: T) :
        LiveData<T>(), NonnullLiveData<T> {

    init {
        // Compares the main looper with the current thread's looper; mainThreadException is passed
        // as the factory for the error raised on failure.
        Assertions.assertTrue(Looper.getMainLooper() == Looper.myLooper(), ::mainThreadException)
        if (default == null) {
            throw IllegalStateException("NonnullMutableLiveData doesn't support null")
        }
        // This goes through the overridden setValue, which LiveData only allows on the main
        // thread, and it gives getValue's !! a value from construction on.
        value = default
    }


    private fun mainThreadException(): RuntimeException {
        return java.lang.IllegalStateException("Should be constructed on main thread only")
    }


    /**
     * The !! throws NullPointerException if the base class ever holds null.
     */
    override fun getValue(): T = super.getValue()!!

    public override fun setValue(value: T) {
        if (value == null) {
            throw IllegalStateException("NonnullMutableLiveData doesn't support null")
        }
        super.setValue(value)
    }

    /**
     * postValue delivers the value on the main thread later, while the null check runs on the
     * calling thread.
     */
    public override fun postValue(value: T) {
        if (value == null) {
            throw IllegalStateException("NonnullMutableLiveData doesn't support null")
        }
        super.postValue(value)
    }

    override fun observeNonnull(owner: LifecycleOwner, observer: (T) -> Unit) {
        super.observe(owner, Observer {
            dispatchNonnull(observer, it)
        })
    }

    /**
     * The base Observer is typed T?, so the value is asserted non-null again before the Kotlin
     * lambda runs.
     */
    private fun dispatchNonnull(observer: (T) -> Unit, nullable: T?) {
        val t: T = nullable!!
        observer(t)
    }

}
