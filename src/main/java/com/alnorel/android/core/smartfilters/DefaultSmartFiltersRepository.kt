/*
 * Keeps on/off values for smart filters in a private SharedPreferences file for each cube. Loading
 * reads every SmartFilters entry into a new SmartFiltersState built with the given plan flags.
 * Saving writes a boolean for every filter and hands the disk write to apply. Both calls are
 * wrapped in Rx sources, so the file work happens only on subscription, on whatever scheduler the
 * caller picks.
 */
package com.alnorel.android.core.smartfilters

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single

class DefaultSmartFiltersRepository(
    private val context: Context
) : SmartFiltersRepository {

    /**
     * One file per cube: cube 42 maps to smart_filter_settings_42.
     */
    private fun preferencesFileName(cubeId: Long): String {
        return "smart_filter_settings_$cubeId"
    }

    private fun buildState(
        preferences: SharedPreferences,
        isCareProPlan: Boolean,
        arePetActionsEnabled: Boolean
    ): SmartFiltersState {
        val smartFiltersState = SmartFiltersState(
            isCareProPlan = isCareProPlan,
            arePetActionsEnabled = arePetActionsEnabled
        )
        // A filter with no readable boolean gets null, which hasUnsetStates later reports.
        SmartFilters.entries.forEach { smartFilter ->
            val filterState = readFilterValue(preferences, smartFilter)
            smartFiltersState.setState(smartFilter, filterState)
        }
        return smartFiltersState
    }

    /**
     * Runs inside the Single's callable; it opens the cube's file and builds a fresh state from
     * it.
     */
    private fun loadStateTask(
        repository: DefaultSmartFiltersRepository,
        cubeId: Long,
        isCareProPlan: Boolean,
        arePetActionsEnabled: Boolean
    ): SmartFiltersState =
            with(repository) {
                val preferences = getCubePreferences(cubeId)
                buildState(preferences, isCareProPlan, arePetActionsEnabled)
            }

    private fun saveStateTask(
        repository: DefaultSmartFiltersRepository,
        cubeId: Long,
        state: SmartFiltersState
    ) {
        repository.writeStateToPrefs(cubeId, state)
    }

    // Returns null when no boolean has been stored for the filter yet
    private fun readFilterValue(preferences: SharedPreferences, filter: SmartFilters): Boolean? =
            try {
                // getString throws ClassCastException only when the key holds a value that is not
                // a string, so a missing key or a string value falls through to null.
                preferences.getString(filter.key, null)
                null
            } catch (e: ClassCastException) {
                // Reached when the key holds a value that is not a string, which is read as the
                // boolean that writeStateToPrefs stores.
                preferences.getBoolean(filter.key, filter.defaultValue)
            }

    private fun getCubePreferences(cubeId: Long): SharedPreferences {
        val prefsFileName = preferencesFileName(cubeId)
        return context.getSharedPreferences(
            prefsFileName,
            Context.MODE_PRIVATE
        )
    }

    private fun writeStateToPrefs(cubeId: Long, state: SmartFiltersState) {
        val preferences = getCubePreferences(cubeId)
        val editor: SharedPreferences.Editor = preferences.edit()
        SmartFilters.entries.forEach { smartFilter ->
            state.getState(smartFilter)?.let {
                editor.putBoolean(smartFilter.key, it)
            }
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // failed disk write does not reach the Completable.
        editor.apply()
    }

    override fun loadState(
        cubeId: Long,
        isCareProPlan: Boolean,
        arePetActionsEnabled: Boolean
    ): Single<SmartFiltersState> {
        // fromCallable waits for subscription before reading the file, and any exception thrown
        // becomes onError.
        return Single.fromCallable {
            loadStateTask(
                repository = this,
                cubeId = cubeId,
                isCareProPlan = isCareProPlan,
                arePetActionsEnabled = arePetActionsEnabled
            )
        }
    }

    override fun saveState(cubeId: Long, newState: SmartFiltersState): Completable {
        // The callable's Unit result is ignored, and the Completable completes once the values
        // have been put and applied.
        return Completable.fromCallable {
            saveStateTask(
                repository = this,
                cubeId = cubeId,
                state = newState
            )
        }
    }
}
