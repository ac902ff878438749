package com.alnorel.android.push.messaging

import android.content.Context
import android.graphics.Bitmap
import com.alnorel.logger.Logger
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import com.alnorel.android.logging.LogScopes
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

private suspend fun loadNotificationIcon(context: Context, imageUrl: String?): Bitmap? {
    // A null URL returns at once, before any context switch or load.
    if (imageUrl == null) return null
    // The blocking get() runs in Dispatchers.IO, not in the caller's context.
    return withContext(Dispatchers.IO) {
        try {
            com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .set(HttpGlideUrlLoader.TIMEOUT, 15000)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .submit(Int.MIN_VALUE, Int.MIN_VALUE)
                .get()
        } catch (e: Throwable) {
            // Any Throwable is logged and turned into null; callers never see an exception.
            Logger.error(LogScopes.notificationScope, "NotificationUseCase", "Failed to load icon", e)
            null
        }
    }
}

// Blocks the calling thread; returns null when there is no URL or the icon could not be loaded.
fun loadNotificationIconBlocking(context: Context, imageUrl: String?): Bitmap? =
    runBlocking(EmptyCoroutineContext) { loadNotificationIcon(context, imageUrl) }
