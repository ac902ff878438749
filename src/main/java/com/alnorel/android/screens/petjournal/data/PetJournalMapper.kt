/*
 * Converts the pet journal API response into the domain PetJournal. toPetJournal removes null
 * items and passes them to mapEventDataList, which sends each item's event DTO through mapEvent.
 * mapEvent picks a builder by the DTO's concrete type. A builder returns null when a device type,
 * emergency type, category or distance unit string has no match, and mapEvent turns any thrown
 * exception into a logged null. A null drops only that item, so one bad event does not fail the
 * whole page. The class holds no state, so calls need no particular order.
 */
package com.alnorel.android.screens.petjournal.data

import com.symetec.PlottLogger
import com.symetec.Distance
import com.symetec.MeasurementUnit as DistanceUnit
import com.alnorel.android.screens.newsetup.DeviceType
import com.alnorel.android.screens.petjournal.data.event.PetJournalCareEmergencyEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalCareUpsellEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalDailyDiaryEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalEmergencyFundUpsellEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalFirmwareUpdatedEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalInvitedAsFamilyEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalInvitedAsFriendEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalManualEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalPlayEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalTrackerUpsellEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalTrackerWalkEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalVetChatEventDto
import com.alnorel.android.screens.petjournal.domain.PetJournal
import com.alnorel.android.screens.petjournal.domain.PetJournalEventData
import com.alnorel.android.screens.petjournal.domain.PetJournalPetInfo
import com.alnorel.android.screens.petjournal.domain.event.PetJournalCareEmergencyEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalCareEmergencyEventType
import com.alnorel.android.screens.petjournal.domain.event.PetJournalCareUpsellEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalDailyDiaryEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalEmergencyFundUpsellEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalFirmwareUpdatedEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalInvitedAsFamilyEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalInvitedAsFriendEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEventCategory
import com.alnorel.android.screens.petjournal.domain.event.PetJournalPlayEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalTrackerUpsellEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalTrackerWalkEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalVetChatEvent
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PetJournalMapper {

    /**
     * Does a linear search over the enum entries and compares each remoteKey from
     * PetJournalMapperKt by exact, case-sensitive equality, so "alarm_sound" gives ALARM_SOUND
     * while "Alarm_Sound" or any unknown string gives null.
     */
    private fun parseCareEmergencyType(
        emergencyType: String
    ): PetJournalCareEmergencyEventType? {
        return PetJournalCareEmergencyEventType.entries.find {
            it.remoteKey == emergencyType
        }
    }

    /**
     * A null result here makes each device-based builder below return null, so the whole event is
     * dropped.
     */
    private fun parseDeviceType(deviceType: String): DeviceType? {
        return DeviceType.fromApiName(deviceType)
    }

    private fun mapCareEmergencyEvent(dto: PetJournalCareEmergencyEventDto): PetJournalCareEmergencyEvent? {
        // Both lookups must succeed. The first one that fails returns null before the event is
        // built, and mapEventDataList then leaves the item out.
        val deviceType = parseDeviceType(dto.deviceType) ?: return null
        val emergencyType = parseCareEmergencyType(dto.emergencyType) ?: return null

        return PetJournalCareEmergencyEvent(
            deviceId = dto.deviceId,
            deviceType = deviceType,
            emergencyType = emergencyType,
            careRecordId = dto.careRecordId,
            careRecordPreviewUrl = dto.careRecordPreviewUrl
        )
    }

    private fun mapDailyDiaryEvent(dto: PetJournalDailyDiaryEventDto): PetJournalDailyDiaryEvent? {
        // An unknown device type drops the diary entry; the care record fields are copied without
        // any checks.
        val deviceType = parseDeviceType(dto.deviceType) ?: return null

        return PetJournalDailyDiaryEvent(
            deviceId = dto.deviceId,
            deviceType = deviceType,
            careRecordId = dto.careRecordId,
            careRecordPreviewUrl = dto.careRecordPreviewUrl
        )
    }

    private fun mapFirmwareUpdatedEvent(dto: PetJournalFirmwareUpdatedEventDto): PetJournalFirmwareUpdatedEvent? {
        // Same device type rule as the other device events; name and version are copied unchanged.
        val deviceType = parseDeviceType(dto.deviceType) ?: return null

        return PetJournalFirmwareUpdatedEvent(
            deviceId = dto.deviceId,
            deviceType = deviceType,
            deviceName = dto.deviceName,
            softVersion = dto.softVersion
        )
    }

    private fun mapInvitedAsFriendEvent(dto: PetJournalInvitedAsFriendEventDto): PetJournalInvitedAsFriendEvent? {
        // Unlike the family invite built inline in mapEvent, which has no device type, a friend
        // invite needs a recognised device type to be kept.
        val deviceType = parseDeviceType(dto.deviceType) ?: return null

        return PetJournalInvitedAsFriendEvent(
            userId = dto.userId,
            username = dto.userName,
            userProfilePicture = dto.userProfilePicture,
            deviceId = dto.deviceId,
            deviceType = deviceType,
            deviceName = dto.deviceName
        )
    }

    private fun mapManualEvent(dto: PetJournalManualEventDto): PetJournalManualEvent? {
        // The category must equal a remoteKey exactly, so "health-issues" maps to HEALTH_ISSUES
        // but "health_issues" returns null and drops the entry.
        val category = parseManualEventCategory(dto.category) ?: return null

        // Each pet id is wrapped in its own PetJournalPetInfo in the same order, and an empty id
        // list gives an empty selection.
        return PetJournalManualEvent(
            category = category,
            description = dto.description,
            selectedPets = dto.petIds.map { PetJournalPetInfo(it) }
        )
    }

    private fun mapPlayEvent(dto: PetJournalPlayEventDto): PetJournalPlayEvent? {
        // Play events keep the same user and device fields as friend invites and are dropped on an
        // unknown device type.
        val deviceType = parseDeviceType(dto.deviceType) ?: return null

        return PetJournalPlayEvent(
            userId = dto.userId,
            username = dto.userName,
            userProfilePicture = dto.userProfilePicture,
            deviceId = dto.deviceId,
            deviceType = deviceType,
            deviceName = dto.deviceName
        )
    }

    private fun mapTrackerWalkEvent(dto: PetJournalTrackerWalkEventDto): PetJournalTrackerWalkEvent? {
        // A null or unrecognised unit string matches no entry, so the walk is dropped rather than
        // shown with a guessed unit.
        val distanceUnit = parseDistanceUnit(dto.distanceUnit) ?: return null

        // A missing map image URL becomes an empty string instead of dropping the walk. The
        // duration is read as seconds, so 90 becomes 1m 30s.
        return PetJournalTrackerWalkEvent(
            walkId = dto.walkId,
            trackerId = dto.alnorelId,
            petInfo = PetJournalPetInfo(dto.petId),
            mapImageUrl = dto.mapImageUrl.orEmpty(),
            distance = Distance(dto.distance),
            distanceUnit = distanceUnit,
            duration = dto.duration.toDuration(DurationUnit.SECONDS)
        )
    }

    private fun mapEventDataList(events: List<PetJournalEventDataDto?>): List<PetJournalEventData> {
        // Inside mapNotNull, return@mapNotNull null leaves the lambda for an item whose event is
        // null or fails to map, so only that item is skipped and the rest keep their order. For
        // example, three items where the second has an unknown device type give two entries.
        return events.filterNotNull().mapNotNull {
            PetJournalEventData(
                id = it.id,
                isSeen = it.isSeen,
                createdAt = it.createdAt,
                event = mapEvent(it.event ?: return@mapNotNull null) ?: return@mapNotNull null
            )
        }
    }

    // Events that fail to map are logged and skipped.
    private fun mapEvent(dto: PetJournalEventDto): PetJournalEvent? {
        // runCatching covers every branch, so an exception from a builder or a domain constructor
        // reaches getOrElse instead of escaping toPetJournal.
        return runCatching {
            // The when is used as a value and has no else branch, so it compiles only because
            // PetJournalEventDto is sealed and every subtype is listed. A new subtype needs a
            // branch here.
            when (dto) {
                is PetJournalCareEmergencyEventDto -> mapCareEmergencyEvent(dto)

                is PetJournalCareUpsellEventDto -> PetJournalCareUpsellEvent(
                    title = dto.title,
                    description = dto.description,
                    avatarImageUrl = dto.avatarImageUrl,
                    imageUrl = dto.imageUrl,
                    ctaUrl = dto.ctaUrl,
                    ctaText = dto.ctaText
                )

                is PetJournalDailyDiaryEventDto -> mapDailyDiaryEvent(dto)

                is PetJournalEmergencyFundUpsellEventDto -> PetJournalEmergencyFundUpsellEvent(
                    title = dto.title,
                    avatarImageUrl = dto.avatarImageUrl,
                    ctaUrl = dto.ctaUrl,
                    ctaText = dto.ctaText
                )

                is PetJournalFirmwareUpdatedEventDto -> mapFirmwareUpdatedEvent(dto)

                is PetJournalInvitedAsFamilyEventDto -> PetJournalInvitedAsFamilyEvent(
                    userId = dto.userId,
                    username = dto.userName,
                    userProfilePicture = dto.userProfilePicture,
                    deviceId = dto.deviceId,
                    isPending = dto.isPending
                )

                is PetJournalInvitedAsFriendEventDto -> mapInvitedAsFriendEvent(dto)

                is PetJournalManualEventDto -> mapManualEvent(dto)

                is PetJournalPlayEventDto -> mapPlayEvent(dto)

                is PetJournalTrackerUpsellEventDto -> PetJournalTrackerUpsellEvent(
                    title = dto.title,
                    avatarImageUrl = dto.avatarImageUrl,
                    imageUrl = dto.imageUrl,
                    ctaUrl = dto.ctaUrl,
                    ctaText = dto.ctaText
                )

                is PetJournalTrackerWalkEventDto -> mapTrackerWalkEvent(dto)

                is PetJournalVetChatEventDto -> PetJournalVetChatEvent(
                    message = dto.message,
                    vetAvatarUrl = dto.vetAvatarUrl,
                    chatUrl = dto.chatUrl
                )
            }
        }.getOrElse {
            // Passes the caught throwable and a lambda for the message, so the message is only
            // built when the logger uses it.
            PlottLogger.errorLazy(TAG, it) { mappingErrorMessage() }

            // Null is the same result as an unmatched enum string, so a thrown error and a bad
            // value both just drop the item.
            null
        }
    }

    /**
     * The text is fixed and says nothing about which DTO failed; the logged throwable carries the
     * details.
     */
    private fun mappingErrorMessage(): String {
        return "An error occurred during the mapping PetJournalEventDto"
    }

    private fun parseManualEventCategory(category: String): PetJournalManualEventCategory? {
        return PetJournalManualEventCategory.entries.find {
            it.remoteKey == category
        }
    }

    /**
     * The parameter is nullable, and because every remoteKey is a non-null string, a null never
     * matches and always gives null.
     */
    private fun parseDistanceUnit(distanceUnit: String?): DistanceUnit? {
        return DistanceUnit.entries.find {
            it.remoteKey == distanceUnit
        }
    }

    /**
     * The only public entry point; it converts one API response page into a PetJournal.
     */
    fun toPetJournal(dto: PetJournalEventsDto): PetJournal {
        // Null items are removed once here, so the date bounds below never see a null entry.
        val items = dto.items.filterNotNull()

        // The date bounds come from all non-null items, including ones whose event is later
        // dropped, so they can cover items missing from events. An empty page gives null for both
        // bounds. totalItemsCount is the server's count, not the size of events.
        return PetJournal(
            events = mapEventDataList(items),
            oldestEventDateTime = items.minByOrNull { it.createdAt }?.createdAt,
            newestEventDateTime = items.maxByOrNull { it.createdAt }?.createdAt,
            totalItemsCount = dto.totalItems
        )
    }

    companion object {
        /**
         * Used only as the log tag when an event fails to map.
         */
        private const val TAG = "PetJournalMapper"
    }
}
