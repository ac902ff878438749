/*
 * A Gson deserializer that builds a journal item from a JSON object by hand. It reads the shared
 * id, seen flag, timestamp and type string, then picks a concrete event class from the type string
 * and hands the nested event object back to the context to deserialize. An unknown type is logged
 * and gives a null event instead of an exception, so the item is still returned. The type strings
 * come from the constants declared beside this class.
 */
package com.alnorel.android.screens.petjournal.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.symetec.PlottLogger
import com.symetec.ZonedDateTimeAdapter
import com.alnorel.android.screens.petjournal.data.event.PetJournalCareEmergencyEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalCareUpsellEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalDailyDiaryEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalEmergencyFundUpsellEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalFirmwareUpdatedEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalInvitedAsFamilyEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalInvitedAsFriendEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalManualEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalPlayEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalTrackerUpsellEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalTrackerWalkEventDto
import com.alnorel.android.screens.petjournal.data.event.PetJournalVetChatEventDto
import java.lang.reflect.Type

@Suppress("FINITE_BOUNDS_VIOLATION_IN_JAVA")
internal class PetJournalEventDataDeserializer : JsonDeserializer<PetJournalEventDataDto> {

    /**
     * One adapter instance is reused for every item this deserializer parses.
     */
    private val zonedDateTimeAdapter = ZonedDateTimeAdapter()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PetJournalEventDataDto {
        // json must be an object holding id, seen, datetime and event_type primitives; a missing
        // one throws here, before any event is parsed.
        val jsonObject = json.getAsJsonObject()
        val id = jsonObject.getAsJsonPrimitive("id").getAsString()
        val isSeen = jsonObject.getAsJsonPrimitive("seen").getAsBoolean()
        // The timestamp comes from the datetime key, and the DTO's own annotations play no part on
        // this path. it.toString() gives the primitive's JSON text with its quotes, which fromJson
        // parses as a JSON value.
        val createdAt = jsonObject.getAsJsonPrimitive("datetime")
            .let { zonedDateTimeAdapter.fromJson(it.toString()) }
        val eventTypeType = jsonObject.getAsJsonPrimitive("event_type").getAsString()
        val eventData = jsonObject.getAsJsonObject("event")

        // Each known type string selects exactly one DTO class. Adding a type needs a constant, a
        // branch here and its DTO class.
        val event = when (eventTypeType) {
            EVENT_VET_CHAT_TYPE ->
                context.deserialize<PetJournalVetChatEventDto>(
                    eventData,
                    PetJournalVetChatEventDto::class.java
                )

            EVENT_CARE_UPSELL_TYPE ->
                context.deserialize<PetJournalCareUpsellEventDto>(
                    eventData,
                    PetJournalCareUpsellEventDto::class.java
                )

            EVENT_CARE_EMERGENCY_TYPE ->
                context.deserialize<PetJournalCareEmergencyEventDto>(
                    eventData,
                    PetJournalCareEmergencyEventDto::class.java
                )

            EVENT_MANUAL_LOG -> {
                context.deserialize<PetJournalManualEventDto>(
                    eventData,
                    PetJournalManualEventDto::class.java
                )
            }

            EVENT_TRACKER_WALK_TYPE ->
                context.deserialize<PetJournalTrackerWalkEventDto>(
                    eventData,
                    PetJournalTrackerWalkEventDto::class.java
                )

            EVENT_PLAY_TYPE ->
                context.deserialize<PetJournalPlayEventDto>(
                    eventData,
                    PetJournalPlayEventDto::class.java
                )

            EVENT_DAILY_DIARY_TYPE ->
                context.deserialize<PetJournalDailyDiaryEventDto>(
                    eventData,
                    PetJournalDailyDiaryEventDto::class.java
                )

            EVENT_INVITED_AS_FAMILY_TYPE ->
                context.deserialize<PetJournalInvitedAsFamilyEventDto>(
                    eventData,
                    PetJournalInvitedAsFamilyEventDto::class.java
                )

            EVENT_INVITED_AS_FRIEND_TYPE ->
                context.deserialize<PetJournalInvitedAsFriendEventDto>(
                    eventData,
                    PetJournalInvitedAsFriendEventDto::class.java
                )

            EVENT_EMERGENCY_FUND_UPSELL_TYPE ->
                context.deserialize<PetJournalEmergencyFundUpsellEventDto>(
                    eventData,
                    PetJournalEmergencyFundUpsellEventDto::class.java
                )

            EVENT_FIRMWARE_UPDATED_TYPE ->
                context.deserialize<PetJournalFirmwareUpdatedEventDto>(
                    eventData,
                    PetJournalFirmwareUpdatedEventDto::class.java
                )

            EVENT_TRACKER_UPSELL_TYPE ->
                context.deserialize<PetJournalTrackerUpsellEventDto>(
                    eventData,
                    PetJournalTrackerUpsellEventDto::class.java
                )

            else -> {
                // The exception is built only to pass to the logger; nothing is thrown, and the
                // branch yields null as the event.
                val message =
                    "An error occurred during pet journal event deserialization. " +
                        "Unknown eventType = $eventTypeType"
                PlottLogger.errorWithThrowable(
                    Log.TAG,
                    IllegalArgumentException(message),
                    message
                )

                null
            }
        }

        // Only event may be null here; the other fields were read above and would already have
        // thrown if they were missing.
        return PetJournalEventDataDto(
            id = id!!,
            isSeen = isSeen,
            eventType = eventTypeType!!,
            createdAt = createdAt!!,
            event = event
        )
    }

    /**
     * The private companion is named Log, so the tag is referenced as Log.TAG.
     */
    private companion object Log {
        const val TAG = "PetJournalEventDataDeserializer"
    }
}
