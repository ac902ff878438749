package com.alnorel.android.screens.play

import com.symetec.fz8
import com.symetec.wq9
import com.symetec.ye4
import com.alnorel.android.petc.binding.entity.bites.BitesInfo
import com.alnorel.android.screens.rx.SingleUseCase2

class GetDebugMessageUseCase(
    private val gson: ye4,
    threadExecutor: fz8,
    postExecutionThread: fz8
) : SingleUseCase2<String>(threadExecutor, postExecutionThread) {

    private var pendingBitesInfo: BitesInfo? = null

    /**
     * Serialisation goes through the gson field, of type ye4.
     */
    private fun toDebugJson(value: BitesInfo): String {
        return gson.v(value)
    }

    private fun requireBitesInfo(bitesInfo: BitesInfo?): BitesInfo {
        bitesInfo ?: throw IllegalArgumentException("bitesInfo shouldn't be null")
        return bitesInfo
    }

    /**
     * Consumes pendingBitesInfo by clearing it before the result is built. A second build without
     * a new value throws IllegalArgumentException.
     */
    override fun buildUseCaseSingle2(): wq9<String> {
        val bitesInfo = requireBitesInfo(pendingBitesInfo)
        pendingBitesInfo = null
        return wq9.u { toDebugJson(bitesInfo) }
    }
}
