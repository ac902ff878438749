/*
 * Each frame loads one item into the image view with Glide and then reposts the same Runnable
 * after intervalMillis, so one chain of posts walks the list in a loop. startCycling and
 * updateItems remove any pending frame before posting, so at most one chain runs, and stopCycling
 * clears the flag and the pending frame.
 */
package com.alnorel.android.helpers.glide

import android.content.Context
import android.os.Handler
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.alnorel.android.core.network.entity.care.Preview

/**
 * Shows the given items one after another in an image view, switching every interval on the
 * handler's thread until stopped.
 */
class GlideLoadCycler<T>(
    private val context: Context,
    private val imageView: ImageView,
    private val handler: Handler
) {

    private var items: List<T> = emptyList()
    private var index = 0
    private var intervalMillis = 0L
    private var isCycling = false

    private val nextFrame = object : Runnable {
        override fun run() {
            // An empty list ends the chain without reposting; a later updateItems with items
            // restarts it while the flag is still set.
            if (!isCycling || items.isEmpty()) return
            load(items[index % items.size])
            // With 3 items index runs 0, 1, 2, 0.
            index = (index + 1) % items.size
            handler.postDelayed(this, intervalMillis)
        }
    }

    fun currentItems(): List<T> = items

    fun updateItems(newItems: List<T>) {
        items = newItems
        index = 0
        if (isCycling) {
            handler.removeCallbacks(nextFrame)
            handler.post(nextFrame)
        }
    }

    fun startCycling(intervalMillis: Long) {
        this.intervalMillis = intervalMillis
        handler.removeCallbacks(nextFrame)
        isCycling = true
        handler.post(nextFrame)
    }

    fun stopCycling() {
        isCycling = false
        handler.removeCallbacks(nextFrame)
    }

    private fun load(item: T) {
        // Previews carry their own signed URL.
        val model: Any? = if (item is Preview) item.toGlideUrl() else item
        Glide.with(context)
            .load(model)
            .dontAnimate()
            .into(imageView)
    }
}
