/*
 * Type strings that PetJournalEventDataDeserializer matches exactly, and case-sensitively, against
 * the event_type field; each one selects a single event DTO class there. A type string not listed
 * here is logged and its event left null.
 */
package com.alnorel.android.screens.petjournal.data

internal const val EVENT_VET_CHAT_TYPE = "vet_chat"

internal const val EVENT_CARE_UPSELL_TYPE = "care_upsell"

internal const val EVENT_CARE_EMERGENCY_TYPE = "care_emergency"

internal const val EVENT_TRACKER_WALK_TYPE = "tracker_walk"

internal const val EVENT_PLAY_TYPE = "play"

internal const val EVENT_DAILY_DIARY_TYPE = "daily_diary"

internal const val EVENT_INVITED_AS_FRIEND_TYPE = "invited_as_friend"

internal const val EVENT_INVITED_AS_FAMILY_TYPE = "invited_as_family"

internal const val EVENT_EMERGENCY_FUND_UPSELL_TYPE = "ef_upsell"

internal const val EVENT_FIRMWARE_UPDATED_TYPE = "firmware_updated"

internal const val EVENT_TRACKER_UPSELL_TYPE = "tracker_upsell"

internal const val EVENT_MANUAL_LOG = "manual_log"
