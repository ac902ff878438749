/*
 * Turns a BitesInfo into a JSON debug string through Gson, in two steps: setBitesInfo stores the
 * value, and the next build consumes and clears it. Serialisation is deferred into the returned
 * Single.
 */
package com.alnorel.android.screens.play

import io.reactivex.Scheduler
import io.reactivex.Single
import com.google.gson.Gson
import com.alnorel.android.petc.binding.entity.bites.BitesInfo
import com.alnorel.android.screens.rx.SingleUseCase2

class GetDebugMessageUseCase(
    private val gson: Gson,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<String>(threadExecutor, postExecutionThread) {

    /**
     * This field holds one value and is cleared by each build, so every build needs its own
     * setBitesInfo call first.
     */
    private var pendingBitesInfo: BitesInfo? = null

    fun setBitesInfo(bitesInfo: BitesInfo) {
        pendingBitesInfo = bitesInfo
    }

    /**
     * Serialisation goes through the gson field, of type Gson.
     */
    private fun toDebugJson(value: BitesInfo): String {
        return gson.toJson(value)
    }

    /**
     * This throws while the Single is being built, not inside it, so a missing value surfaces as
     * an exception to the caller of the build.
     */
    private fun requireBitesInfo(bitesInfo: BitesInfo?): BitesInfo {
        bitesInfo ?: throw IllegalArgumentException("bitesInfo shouldn't be null")
        return bitesInfo
    }

    override fun buildUseCaseSingle2(): Single<String> {
        val bitesInfo = requireBitesInfo(pendingBitesInfo)
        pendingBitesInfo = null
        // toJson runs only when the Single is subscribed. The captured local keeps the value even
        // though the field is already null.
        return Single.fromCallable { toDebugJson(bitesInfo) }
    }
}
