/*
 * Holds a nullable on/off value for each smart filter of one cube, along with two plan flags that
 * hide some filters. Values come in through setState from the repository or through fromCareData
 * from CareData. Consumers read the enabled filters, check for unset values, or convert the state
 * to CareVideoTag values. GLASS_BREAKING and ALARM_SOUND count only on the pro plan, and pet
 * actions count only when they are enabled.
 */
package com.alnorel.android.core.smartfilters

import com.alnorel.android.core.network.entity.care.CareData
import com.alnorel.android.core.network.entity.care.CareVideoTag

/**
 * The given map is kept, not copied, so setState also changes the caller's map.
 */
class SmartFiltersState(
    private val states: MutableMap<SmartFilters, Boolean?> = mutableMapOf(),
    private val isCareProPlan: Boolean,
    private val arePetActionsEnabled: Boolean
) {

    companion object {
        /**
         * Declared as an extension inside the companion, so callers need the companion in scope.
         * Every filter gets a non-null value, which is true only when its key appears in
         * timelineFilters.
         */
        fun CareData.fromCareData(
            isCareProPlan: Boolean,
            arePetActionsEnabled: Boolean
        ): SmartFiltersState {
            // A linked map keeps enum order, so the tags that toCareVideoTags returns follow
            // declaration order.
            val states: LinkedHashMap<SmartFilters, Boolean?> = linkedMapOf()
            SmartFilters.entries.forEach {
                states[it] = it.key in timelineFilters
            }
            return SmartFiltersState(
                states = states,
                isCareProPlan = isCareProPlan,
                arePetActionsEnabled = arePetActionsEnabled
            )
        }
    }

    /**
     * Keeps every key that passes the plan rule, whatever its value or the pet-action flag;
     * without the pro plan, only GLASS_BREAKING and ALARM_SOUND are dropped.
     */
    fun getEnabledFilters(): Set<SmartFilters> {
        val filterPredicate: (Map.Entry<SmartFilters, Boolean?>) -> Boolean = { entry ->
            passesCarePlanFilter(entry)
        }
        return states.filter(filterPredicate).keys
    }

    /**
     * getOrElse falls back for a null value as well as a missing key, so an unset filter reads as
     * false here and this never returns null.
     */
    fun getState(filter: SmartFilters) = states.getOrElse(filter) { false }

    /**
     * True while any filter holds null, for example after loading a file where some key is absent
     * or holds a string.
     */
    fun hasUnsetStates() = states.containsValue(null)

    fun setState(filter: SmartFilters, newState: Boolean?) {
        states[filter] = newState
    }

    /**
     * Applies three filters in order: the pet-action flag, then the plan rule, then the value,
     * with null falling back to the filter's default. With pet actions off, a true PET_RUNNING is
     * dropped while a true PET stays and becomes CareVideoTag.PET.
     */
    fun toCareVideoTags(): List<CareVideoTag> {
        val filterPredicate1: (Map.Entry<SmartFilters, Boolean?>) -> Boolean = { entry ->
            passesPetActionFilter(entry)
        }
        val filterPredicate2: (Map.Entry<SmartFilters, Boolean?>) -> Boolean = { entry ->
            passesCarePlanFilter(entry)
        }
        val filterPredicate3: (Map.Entry<SmartFilters, Boolean?>) -> Boolean = { entry ->
            entry.value ?: entry.key.defaultValue
        }
        return states.filter(filterPredicate1)
                .filter(filterPredicate2)
                .filter(filterPredicate3)
                .map {
                    // This when is exhaustive over the enum, so a new SmartFilters entry will not
                    // compile until it is mapped here.
                    when (it.key) {
                        SmartFilters.PET -> CareVideoTag.PET
                        SmartFilters.HUMAN -> CareVideoTag.HUMAN
                        SmartFilters.PET_RUNNING -> CareVideoTag.RUNNING
                        SmartFilters.PET_CIRCLING -> CareVideoTag.CIRCLING
                        SmartFilters.PET_JUMPING -> CareVideoTag.JUMPING
                        SmartFilters.PET_CRYING -> CareVideoTag.CRYING
                        SmartFilters.PET_EATING -> CareVideoTag.EATING
                        SmartFilters.PET_DRINKING -> CareVideoTag.DRINKING
                        SmartFilters.PET_CHEWING -> CareVideoTag.CHEWING
                        SmartFilters.PET_VOMITING -> CareVideoTag.VOMIT
                        SmartFilters.PET_DEFECATING -> CareVideoTag.DEFECATING
                        SmartFilters.PET_URINATING -> CareVideoTag.URINATING
                        SmartFilters.PET_SELFIE -> CareVideoTag.SELFIE
                        SmartFilters.GAME -> CareVideoTag.GAME
                        SmartFilters.OTHER_MOTION -> CareVideoTag.OTHER_MOTION
                        SmartFilters.BARK -> CareVideoTag.BARK
                        SmartFilters.MEOW -> CareVideoTag.MEOW
                        SmartFilters.GLASS_BREAKING -> CareVideoTag.GLASS_BREAKING
                        SmartFilters.ALARM_SOUND -> CareVideoTag.ALARM_SOUND
                        SmartFilters.OTHER_SOUND -> CareVideoTag.OTHER_SOUND
                        SmartFilters.UNWATCHED -> CareVideoTag.UNWATCHED
                    }
                }
    }

    /**
     * Only GLASS_BREAKING and ALARM_SOUND depend on the pro plan; every other key passes.
     */
    private fun passesCarePlanFilter(entry: Map.Entry<SmartFilters, Boolean?>): Boolean {
        val isGlassBreaking = entry.key == SmartFilters.GLASS_BREAKING
        val isAlarmSound = entry.key == SmartFilters.ALARM_SOUND
        if (isGlassBreaking || isAlarmSound) {
            return isCareProPlan
        }
        return true
    }

    private fun passesPetActionFilter(entry: Map.Entry<SmartFilters, Boolean?>): Boolean {
        return if (isPetAction(entry.key)) arePetActionsEnabled else true
    }

    /**
     * PET, GAME and OTHER_MOTION are not pet actions; only the eleven PET_ entries listed here
     * are.
     */
    private fun isPetAction(smartFilter: SmartFilters): Boolean =
            when (smartFilter) {
                SmartFilters.PET_RUNNING,
                SmartFilters.PET_CIRCLING,
                SmartFilters.PET_JUMPING,
                SmartFilters.PET_CRYING,
                SmartFilters.PET_EATING,
                SmartFilters.PET_DRINKING,
                SmartFilters.PET_CHEWING,
                SmartFilters.PET_VOMITING,
                SmartFilters.PET_DEFECATING,
                SmartFilters.PET_URINATING,
                SmartFilters.PET_SELFIE -> true
                else -> false
            }
}
