/*
 * Extension functions that pull one display field out of any PetJournalEvent by matching its
 * concrete class in a when, so callers need no casts. Any class a function does not list,
 * including new event types, falls to else and yields null (or false for isUpsell). A new event
 * type therefore shows nothing until it is added to each relevant branch. Some fields come from
 * differently named properties, such as petInfo for walk events.
 */
@file:JvmName("PetJournalEventKt")

package com.alnorel.android.screens.petjournal.domain.event

fun PetJournalEvent.avatarImageUrl(): String? = when (this) {
    is PetJournalCareUpsellEvent -> avatarImageUrl
    is PetJournalEmergencyFundUpsellEvent -> avatarImageUrl
    is PetJournalInvitedAsFamilyEvent -> userProfilePicture
    is PetJournalInvitedAsFriendEvent -> userProfilePicture
    is PetJournalPlayEvent -> userProfilePicture
    is PetJournalTrackerUpsellEvent -> avatarImageUrl
    is PetJournalTrackerWalkEvent -> petInfo.pictureUrl
    is PetJournalVetChatEvent -> vetAvatarUrl
    else -> null
}

/**
 * Upsell entries give their imageUrl, while emergency and diary entries give their care record
 * preview.
 */
fun PetJournalEvent.previewUrl(): String? = when (this) {
    is PetJournalCareUpsellEvent -> imageUrl
    is PetJournalCareEmergencyEvent -> this.careRecordPreviewUrl
    is PetJournalDailyDiaryEvent -> this.careRecordPreviewUrl
    else -> null
}

fun PetJournalEvent.ctaText(): String? = when (this) {
    is PetJournalCareUpsellEvent -> ctaText
    is PetJournalEmergencyFundUpsellEvent -> ctaText
    is PetJournalTrackerUpsellEvent -> ctaText
    else -> null
}

fun PetJournalEvent.ctaUrl(): String? = when (this) {
    is PetJournalCareUpsellEvent -> ctaUrl
    is PetJournalEmergencyFundUpsellEvent -> ctaUrl
    is PetJournalTrackerUpsellEvent -> ctaUrl
    else -> null
}

fun PetJournalEvent.title(): String? = when (this) {
    is PetJournalCareUpsellEvent -> title
    is PetJournalEmergencyFundUpsellEvent -> title
    is PetJournalTrackerUpsellEvent -> title
    else -> null
}

/**
 * Walk events report petInfo.name here, not a person's name.
 */
fun PetJournalEvent.username(): String? = when (this) {
    is PetJournalInvitedAsFamilyEvent -> username
    is PetJournalInvitedAsFriendEvent -> username
    is PetJournalPlayEvent -> username
    is PetJournalTrackerWalkEvent -> petInfo.name
    else -> null
}

/**
 * Matches exactly the three types that title(), ctaText() and ctaUrl() handle.
 */
fun PetJournalEvent.isUpsell() =
    this is PetJournalCareUpsellEvent ||
        this is PetJournalEmergencyFundUpsellEvent ||
        this is PetJournalTrackerUpsellEvent
