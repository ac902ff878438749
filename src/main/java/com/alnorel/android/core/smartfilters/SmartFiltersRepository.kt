/*
 * Rx contract for loading a cube's smart filter state with the plan flags, and for saving it back.
 */
package com.alnorel.android.core.smartfilters

import io.reactivex.Completable
import io.reactivex.Single

interface SmartFiltersRepository {

    fun loadState(
        cubeId: Long,
        isCareProPlan: Boolean,
        arePetActionsEnabled: Boolean
    ): Single<SmartFiltersState>

    fun saveState(cubeId: Long, newState: SmartFiltersState): Completable
}
