/*
 * Coroutine exception handler that, only on API 26 and 27, hands uncaught coroutine exceptions to
 * the Thread "uncaught exception pre-handler", which it finds through reflection. The lookup runs
 * once and its result, including failure, is cached in a volatile field. On other API levels, or
 * when no pre-handler is found, the exception is dropped here.
 */
package com.symetec

import android.annotation.SuppressLint
import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UncaughtExceptionHandlerElement : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    @Volatile
    private var _preHandler: Any? = this

    @SuppressLint("SoonBlockedPrivateApi")
    private val preHandler: Method?
        get() {
            val result = _preHandler
            if (result !== this) return result as Method?
            var handler: Method? = null
            try {
                val getter = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                // The method is kept only if it is public and static, because it is later invoked
                // with a null receiver.
                if (Modifier.isPublic(getter.modifiers) && Modifier.isStatic(getter.modifiers)) {
                    handler = getter
                }
            } catch (_: Throwable) {
                // cannot do anything
            }
            // Concurrent first calls may each run the lookup. They store the same result, so this
            // is harmless.
            _preHandler = handler
            return handler
        }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Outside API 26..27, the method returns without doing anything.
        if (Build.VERSION.SDK_INT !in 26..27) return
        val preHandler = preHandler
        // Returns if the method is missing, returns null, or returns something that is not an
        // UncaughtExceptionHandler.
        val handler = preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler ?: return
        handler.uncaughtException(Thread.currentThread(), exception)
    }
}
