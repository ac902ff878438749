/*
 * Journal event for one tracked walk: the walk and tracker ids, the pet, a map image, the distance
 * with its unit, and the elapsed time.
 */
package com.alnorel.android.screens.petjournal.domain.event

import com.symetec.Distance
import com.symetec.MeasurementUnit as DistanceUnit
import com.alnorel.android.screens.petjournal.domain.PetJournalPetInfo
import kotlin.time.Duration

data class PetJournalTrackerWalkEvent(
    val walkId: Long,
    val trackerId: Long,
    val petInfo: PetJournalPetInfo,
    val mapImageUrl: String,
    val distance: Distance,
    val distanceUnit: DistanceUnit,
    val duration: Duration
) : PetJournalEvent
