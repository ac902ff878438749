package com.alnorel.android.core.smartfilters

import com.symetec.PendingWriteOperation
import com.symetec.SmartFiltersFlow

/**
 * Reads and writes a cube's smart filter state. The plan flags shape how that state is filtered.
 */
interface SmartFiltersRepository {

    fun loadState(
        cubeId: Long,
        isCareProPlan: Boolean,
        arePetActionsEnabled: Boolean
    ): SmartFiltersFlow<SmartFiltersState>

    fun saveState(cubeId: Long, newState: SmartFiltersState): PendingWriteOperation
}
