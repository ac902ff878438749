/*
 * Turns each pet journal event kind into what the feed shows for it: a header image, a description
 * with the user's name in bold and a dimmed timestamp, an optional icon drawable, and flags used
 * to filter or rank events. FeedEventImage and buildDescriptionText are composables, so they must
 * run inside composition, as must eventDescription, which reads string resources. hasDescription
 * is kept by hand in step with the non-null branches of eventDescription, so a new event kind
 * needs an entry in both. The enum mappings at the end give manual categories their icon and
 * background drawables.
 */
package com.alnorel.android.screens.petjournal.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha44
import com.alnorel.android.screens.getDeviceListIconRes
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
import com.alnorel.android.screens.petjournal.domain.event.username
import com.alnorel.android.screens.petjournal.ui.logevent.getCategoryTitleRes

@Composable
fun PetJournalEvent.FeedEventImage(
    firstImageModel: PetJournalRemoteImageModel,
    secondImageModel: PetJournalRemoteImageModel?,
) {
    // Device-backed kinds (daily diary, firmware update and care emergency) show the local icon
    // for their deviceType. Every other kind shows the remote image models passed in by the
    // caller.
    when (this) {
        is PetJournalDailyDiaryEvent ->
            PetJournalEventDeviceImage(deviceImageRes = deviceType.getDeviceListIconRes())
        is PetJournalFirmwareUpdatedEvent ->
            PetJournalEventDeviceImage(deviceImageRes = deviceType.getDeviceListIconRes())
        is PetJournalInvitedAsFamilyEvent -> {
            // Invites show two images only when the second model exists and has a URL. A second
            // model whose imageUrl is null falls back to the first image alone.
            if (secondImageModel?.imageUrl != null) {
                PetJournalEventDualImage(firstImageModel, secondImageModel)
            } else {
                PetJournalRemoteImage(firstImageModel)
            }
        }
        is PetJournalInvitedAsFriendEvent -> {
            if (secondImageModel?.imageUrl != null) {
                PetJournalEventDualImage(firstImageModel, secondImageModel)
            } else {
                PetJournalRemoteImage(firstImageModel)
            }
        }
        is PetJournalPlayEvent -> PetJournalRemoteImage(firstImageModel)
        is PetJournalCareUpsellEvent -> PetJournalRemoteImage(firstImageModel)
        is PetJournalEmergencyFundUpsellEvent -> PetJournalRemoteImage(firstImageModel)
        is PetJournalTrackerUpsellEvent -> PetJournalRemoteImage(firstImageModel)
        is PetJournalVetChatEvent -> PetJournalRemoteImage(firstImageModel)
        is PetJournalTrackerWalkEvent -> PetJournalRemoteImage(firstImageModel)
        is PetJournalCareEmergencyEvent ->
            PetJournalEventDeviceImage(deviceImageRes = deviceType.getDeviceListIconRes())
        is PetJournalManualEvent -> ManualEventImage(this)
    }
}

@Composable
private fun ManualEventImage(event: PetJournalManualEvent) {
    // With no selected pets nothing is emitted, so the image slot stays empty.
    val firstPet = event.selectedPets.firstOrNull() ?: return
    val firstModel = PetJournalRemoteImageModel(
        imageUrl = firstPet.pictureUrl,
        name = firstPet.name
    )
    // Only the first two pets are drawn. For example, three selected pets give a dual image of
    // pets 0 and 1, and the third pet is ignored.
    if (event.selectedPets.size >= 2) {
        val secondPet = event.selectedPets[1]
        val secondModel = PetJournalRemoteImageModel(
            imageUrl = secondPet.pictureUrl,
            name = secondPet.name
        )
        PetJournalEventDualImage(firstModel, secondModel)
    } else {
        PetJournalRemoteImage(firstModel)
    }
}

/**
 * Appends the description, bolds the user's name inside it, then appends a space and the timestamp
 * in PrimaryBlueAlpha44. If eventDescription returns null, the result is an empty AnnotatedString
 * and the timestamp is not added either.
 */
@Composable
fun PetJournalEvent.buildDescriptionText(
    timestamp: String
): AnnotatedString {
    val descriptionBuilder = AnnotatedString.Builder()
    eventDescription(this)?.let { description ->
        descriptionBuilder.append(description)
        // Walk events are skipped because their text is built from the pet's name, not the user's
        // name.
        if (this !is PetJournalTrackerWalkEvent) {
            // The user's name inside the description is shown in bold
            val username = remember(this) { this.username() }
            if (username != null) {
                // indexOf is case-sensitive and finds only the first match, so only that match is
                // bolded. For example, a name found at index 0 with length 4 gives a bold span
                // from 0 to 4. If the name is not found, start is -1 and no style is added.
                val start = description.indexOf(username)
                val end = start + username.length
                if (start >= 0) {
                    descriptionBuilder.addStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold
                        ),
                        start = start,
                        end = end
                    )
                }
            }
        }
        // withStyle pushes the color, runs the block and pops it, so both the leading space and
        // the timestamp carry the color.
        descriptionBuilder.withStyle(SpanStyle(color = PrimaryBlueAlpha44)) {
            descriptionBuilder.append(" ")
            descriptionBuilder.append(timestamp)
        }
    }
    return descriptionBuilder.toAnnotatedString()
}

/**
 * Whether eventDescription gives a text for this event: every kind but the upsells without one.
 */
fun PetJournalEvent.hasDescription(): Boolean = when (this) {
    is PetJournalPlayEvent,
    is PetJournalInvitedAsFamilyEvent,
    is PetJournalInvitedAsFriendEvent,
    is PetJournalFirmwareUpdatedEvent,
    is PetJournalDailyDiaryEvent,
    is PetJournalCareEmergencyEvent,
    is PetJournalCareUpsellEvent,
    is PetJournalVetChatEvent,
    is PetJournalTrackerWalkEvent,
    is PetJournalManualEvent -> true
    else -> false
}

/**
 * Returns null for every kind not listed, which is the two upsells that hasDescription reports as
 * false. The format arguments are passed in the order the string resources expect, so reordering
 * them changes the sentence.
 */
@Composable
private fun eventDescription(event: PetJournalEvent): String? {
    return when (event) {
        is PetJournalPlayEvent -> {
            stringResource(
                R.string.pet_journal_play_started_session,
                event.username,
                event.deviceName
            )
        }
        is PetJournalInvitedAsFamilyEvent ->
            stringResource(R.string.pet_journal_family_invite, event.username)
        is PetJournalInvitedAsFriendEvent ->
            stringResource(R.string.pet_journal_friend_invite, event.username, event.deviceName)
        is PetJournalFirmwareUpdatedEvent ->
            stringResource(R.string.pet_journal_system, event.deviceName)
        is PetJournalDailyDiaryEvent ->
            stringResource(R.string.pet_journal_system_daily_diary)
        is PetJournalCareEmergencyEvent -> {
            // Delegates to a mapping keyed on the emergency type rather than on the event kind.
            event.careEmergencyEventDescription()
        }
        is PetJournalCareUpsellEvent ->
            event.description
        is PetJournalVetChatEvent ->
            stringResource(R.string.pet_journal_vet_partner, event.message)
        is PetJournalTrackerWalkEvent ->
            stringResource(R.string.pet_journal_tracker_walk, event.petInfo.name)
        is PetJournalManualEvent ->
            event.manualEventDescription()
        else -> null
    }
}

/**
 * Because the when is the return value, it must cover every enum value. A new emergency type
 * therefore fails to compile until it is mapped here and in careEmergencyIconRes.
 */
@Composable
private fun PetJournalCareEmergencyEvent.careEmergencyEventDescription(): String {
    return when (emergencyType) {
        PetJournalCareEmergencyEventType.ALARM_SOUND ->
            stringResource(R.string.pet_journal_care_emergency_alarm_sound)
        PetJournalCareEmergencyEventType.GLASS_BREAKING ->
            stringResource(R.string.pet_journal_care_emergency_glass_breaking)
    }
}

@Composable
private fun PetJournalManualEvent.manualEventDescription(): String {
    // A description that is empty or only whitespace falls back to the category's title resource.
    return if (description.isBlank()) {
        stringResource(id = category.getCategoryTitleRes())
    } else {
        description
    }
}

val PetJournalEvent.isCareRelated: Boolean
    get() = this is PetJournalDailyDiaryEvent
            || this is PetJournalCareEmergencyEvent
            || this is PetJournalCareUpsellEvent

/**
 * Only pending family invites count. An invite that is no longer pending returns false.
 */
val PetJournalEvent.isFamilyInvite: Boolean
    get() = this is PetJournalInvitedAsFamilyEvent && isPending

/**
 * Only emergency-fund and tracker upsells are false here. A care upsell still counts as not an
 * upsell.
 */
val PetJournalEvent.isNotUpsell: Boolean
    get() = this !is PetJournalEmergencyFundUpsellEvent
            && this !is PetJournalTrackerUpsellEvent

val PetJournalEvent.isDiaryOrCareUpsell: Boolean
    get() = this is PetJournalDailyDiaryEvent
            || this is PetJournalCareUpsellEvent

/**
 * Vet chat events get the largest Int and every other kind gets 2. Any ordering by this value can
 * therefore only separate vet chats from everything else.
 */
val PetJournalEvent.feedPriority: Int
    get() = if (this is PetJournalVetChatEvent) {
        Int.MAX_VALUE
    } else {
        2
    }

@get:DrawableRes
val PetJournalEvent.eventIconRes: Int?
    get() {
        // Branches are tried in order and the first match wins. Invites, care upsells and
        // emergency-fund upsells fall to null, so they carry no icon. Walks and tracker upsells
        // share one icon.
        return when {
            this is PetJournalPlayEvent -> R.drawable.ic_play
            this is PetJournalDailyDiaryEvent -> R.drawable.ic_diary
            this is PetJournalFirmwareUpdatedEvent -> R.drawable.ic_system
            this is PetJournalCareEmergencyEvent -> careEmergencyIconRes
            this is PetJournalTrackerWalkEvent || this is PetJournalTrackerUpsellEvent ->
                R.drawable.ic_tracker_walk_event
            this is PetJournalVetChatEvent -> R.drawable.ic_vet_chat
            this is PetJournalManualEvent -> category.manualCategoryIconRes
            else -> null
        }
    }

@get:DrawableRes
private val PetJournalCareEmergencyEvent.careEmergencyIconRes: Int
    get() {
        // Expression when over the enum, so it must cover every value, the same as
        // careEmergencyEventDescription.
        return when (emergencyType) {
            PetJournalCareEmergencyEventType.ALARM_SOUND -> R.drawable.ic_alarm
            PetJournalCareEmergencyEventType.GLASS_BREAKING ->
                R.drawable.ic_background_noise_detection
        }
    }

@get:DrawableRes
val PetJournalManualEventCategory.manualCategoryIconRes: Int
    get() {
        // Public so that icon choice outside this file can reuse it. Each category maps to exactly
        // one icon, and adding a category requires a branch here.
        return when (this) {
            PetJournalManualEventCategory.MEDICATION -> R.drawable.ic_category_icon_medication
            PetJournalManualEventCategory.VACCINATION -> R.drawable.ic_category_icon_vaccination
            PetJournalManualEventCategory.HEALTH_ISSUES -> R.drawable.ic_category_icon_health_issues
            PetJournalManualEventCategory.GROOM -> R.drawable.ic_category_icon_groom
            PetJournalManualEventCategory.NAP -> R.drawable.ic_category_icon_nap
            PetJournalManualEventCategory.FOOD -> R.drawable.ic_category_icon_food
            PetJournalManualEventCategory.WALK_AND_PLAY -> R.drawable.ic_category_icon_walk
            PetJournalManualEventCategory.TRAINING -> R.drawable.ic_category_icon_training
        }
    }

val PetJournalManualEventCategory.manualCategoryBackgroundRes: Int
    get() {
        // Parallels manualCategoryIconRes value for value. A new category needs a branch in both
        // mappings before this compiles.
        return when (this) {
            PetJournalManualEventCategory.MEDICATION -> R.drawable.ic_background_category_medication
            PetJournalManualEventCategory.VACCINATION -> R.drawable.ic_background_category_vaccination
            PetJournalManualEventCategory.HEALTH_ISSUES -> R.drawable.ic_background_category_health_issues
            PetJournalManualEventCategory.GROOM -> R.drawable.ic_background_category_groom
            PetJournalManualEventCategory.NAP -> R.drawable.ic_background_category_nap
            PetJournalManualEventCategory.FOOD -> R.drawable.ic_background_category_food
            PetJournalManualEventCategory.WALK_AND_PLAY -> R.drawable.ic_background_category_walk_and_play
            PetJournalManualEventCategory.TRAINING -> R.drawable.ic_background_category_training
        }
    }
