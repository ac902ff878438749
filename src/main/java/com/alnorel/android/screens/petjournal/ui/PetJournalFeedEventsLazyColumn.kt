/*
 * Renders the pet journal feed as one scrolling list in which each date section adds a header item
 * followed by one row per event. It also asks for the next page once the user scrolls near the
 * end. Every event row is split into an avatar, a weighted main column and an optional trailing
 * area for invite buttons or a care thumbnail. All taps pass through the single onClickAction
 * callback, wrapped in a PetJournalClickAction that carries the event data. The paging check reads
 * the same LazyListState that the list draws from.
 */
package com.alnorel.android.screens.petjournal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.transform.RoundedCornersTransformation
import coil.request.ImageRequest
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.theme.Peach
import com.alnorel.android.libstyle.compose.theme.H3
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.textMBold
import com.alnorel.android.screens.petjournal.PetJournalDateUtils
import com.alnorel.android.screens.petjournal.domain.PetJournalEventData
import com.alnorel.android.screens.petjournal.domain.event.PetJournalEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalTrackerUpsellEvent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalTrackerWalkEvent
import com.alnorel.android.screens.petjournal.domain.event.avatarImageUrl
import com.alnorel.android.screens.petjournal.domain.event.ctaText
import com.alnorel.android.screens.petjournal.domain.event.ctaUrl
import com.alnorel.android.screens.petjournal.domain.event.isUpsell
import com.alnorel.android.screens.petjournal.domain.event.previewUrl
import com.alnorel.android.screens.petjournal.domain.event.title
import com.alnorel.android.screens.petjournal.domain.event.username
import java.time.ZonedDateTime
import kotlin.math.max

@Composable
@Suppress("LongParameterList")
fun PetJournalEventsLazyColumn(
    events: List<PetJournalSection>,
    selectorType: PetJournalFeedEventsSelectorType,
    remoteImageModel: PetJournalRemoteImageModel?,
    showLoadingIndicator: Boolean,
    hasMore: Boolean,
    onClickAction: (PetJournalClickAction) -> Unit = {},
    onLoadMore: () -> Unit = {},
) {
    // The state is created here rather than inside LazyColumn so that the LaunchedEffect below can
    // watch the same scroll position the list uses.
    val lazyListState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.padding(top = 8.dp),
        state = lazyListState,
    ) {
        // Sections are flattened into one index space in which headers count as items. For
        // example, sections holding 3 and 2 events plus the loading indicator give 2 + 5 + 1 = 8
        // items.
        events.forEach { section ->
            val dateHeader = section.dateHeader
            val eventData = section.events
            // The header item has no key, so Compose tracks it by position.
            item {
                Text(
                    text = dateHeader.getString(),
                    modifier = Modifier.padding(top = 24.dp),
                    style = MaterialTheme.typography.H3
                )
            }
            // Event ids become LazyColumn keys, so they must be unique across all sections,
            // because Compose rejects duplicate keys.
            items(
                count = eventData.size,
                key = { index -> eventData[index].id },
            ) { idx ->
                PetJournalEvent(
                    petJournalEventData = eventData[idx],
                    remoteImageModel = remoteImageModel,
                    selectorType = selectorType,
                    onClickAction = onClickAction,
                )
            }
        }

        // The indicator is appended last and is included in totalItemsCount for the threshold
        // check.
        if (showLoadingIndicator) {
            item { PetJournalFeedLoadingIndicator() }
        }
    }

    // The effect restarts whenever hasMore or onLoadMore changes, so the collector always reads
    // the current values. snapshotFlow emits on every layout change. While the last visible index
    // stays at or past the threshold, each emission calls onLoadMore again, so the caller has to
    // tolerate repeated calls.
    LaunchedEffect(lazyListState, hasMore, onLoadMore) {
        snapshotFlow { lazyListState.layoutInfo }
            .collect { info ->
                val lastVisibleItem = info.visibleItemsInfo.lastOrNull()?.index ?: -1
                // With 8 items the threshold is max(0, 8 - 3) = 5, so more events are requested as
                // soon as item 5 appears on screen.
                val threshold = loadMoreThresholdIndex(info.totalItemsCount)
                if (lastVisibleItem >= threshold && hasMore) onLoadMore()
            }
    }
}

/**
 * Index of the item from which reaching the end of the list requests more events.
 */
private fun loadMoreThresholdIndex(totalItems: Int): Int = max(0, totalItems - 3)

/**
 * Draws one tappable event row. Tapping anywhere on it sends OnEventClick with the full event
 * data, and the invite buttons send their own actions.
 */
@Composable
fun PetJournalEvent(
    petJournalEventData: PetJournalEventData,
    remoteImageModel: PetJournalRemoteImageModel?,
    selectorType: PetJournalFeedEventsSelectorType,
    onClickAction: (PetJournalClickAction) -> Unit,
) {
    // Keying on both the data and the callback rebuilds the modifier when either changes. Without
    // the keys, a reused row would keep reporting the event it first showed.
    val clickableModifier = remember(petJournalEventData, onClickAction) {
        Modifier.clickable { onClickAction(PetJournalClickAction.OnEventClick(petJournalEventData)) }
    }
    Row(
        modifier = clickableModifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val event = petJournalEventData.event
        // The avatar URL is derived once per event instead of on every recomposition.
        val avatarImageUrl = remember(event) { event.avatarImageUrl() }
        // Only manual events get the avatar border. The image slot passes the event's own avatar
        // and username (empty string when null) as the first model, and the feed-wide
        // remoteImageModel as the second.
        PetJournalEventAvatar(
            serviceIconRes = event.eventIconRes,
            hasBorderApplied = petJournalEventData.event is PetJournalManualEvent,
            imageComposable = {
                event.FeedEventImage(
                    firstImageModel = PetJournalRemoteImageModel(
                        imageUrl = avatarImageUrl,
                        name = event.username().orEmpty(),
                    ),
                    secondImageModel = remoteImageModel,
                )
            }
        )
        // Padding on an empty Spacer inside a Row acts as a fixed 12dp horizontal gap.
        Spacer(modifier = Modifier.padding(start = 12.dp))
        // The main column takes weight 1f, so it fills the leftover width and the end content
        // keeps its natural size at the right edge.
        PetJournalEventMainContent(
            petJournalEventData = petJournalEventData,
            selectorType = selectorType,
            onClickAction = onClickAction,
        )
        PetJournalEventEndContent(
            petJournalEvent = petJournalEventData.event,
            onAcceptFamilyInviteClick = {
                onClickAction(PetJournalClickAction.OnAcceptFamilyInviteClick(petJournalEventData))
            },
            onDeclineFamilyInviteClick = {
                onClickAction(PetJournalClickAction.OnDeclineFamilyInviteClick(petJournalEventData))
            }
        )
    }
}

/**
 * The RowScope receiver is what allows align and weight on the column below.
 */
@Composable
fun RowScope.PetJournalEventMainContent(
    petJournalEventData: PetJournalEventData,
    selectorType: PetJournalFeedEventsSelectorType,
    onClickAction: (PetJournalClickAction) -> Unit
) {
    Column(
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Upsell events must carry a title. requireNotNull throws IllegalArgumentException if one
        // is null.
        if (petJournalEventData.event.isUpsell()) {
            Text(
                text = requireNotNull(petJournalEventData.event.title()),
                style = MaterialTheme.typography.textMBold,
            )
        }

        // The description is shown under the title only when the event reports that it has one.
        if (petJournalEventData.event.hasDescription()) {
            PetJournalEventDescription(
                petJournalEvent = petJournalEventData.event,
                seen = petJournalEventData.isSeen,
                createdAt = petJournalEventData.createdAt,
                selectorType = selectorType,
            )
        }

        // The CTA text is required for upsells. The CTA URL is passed through as is, without a
        // null check.
        if (petJournalEventData.event.isUpsell()) {
            Spacer(modifier = Modifier.padding(top = 6.dp))
            PetJournalEventUpsellCtaButton(
                text = requireNotNull(petJournalEventData.event.ctaText()),
                onCtaClick = {
                    onClickAction(PetJournalClickAction.OnUpsellCtaClick(petJournalEventData.event.ctaUrl()))
                },
            )
        }

        // The type check smart-casts the event, which allows access to imageUrl. This block and
        // the upsell blocks above are independent, so an event that matches several of them shows
        // all of them.
        if (petJournalEventData.event is PetJournalTrackerUpsellEvent) {
            Spacer(modifier = Modifier.padding(top = 12.dp))
            PetJournalEventTrackerUpsellEventImage(
                imageUrl = petJournalEventData.event.imageUrl,
            )
        }
        // Walk events show their short summary first and then the map image, each preceded by an
        // 8dp gap.
        if (petJournalEventData.event is PetJournalTrackerWalkEvent) {
            Spacer(modifier = Modifier.padding(top = 8.dp))
            PetJournalEventTrackerWalkShortInfo(
                trackerWalkEvent = petJournalEventData.event
            )
            Spacer(modifier = Modifier.padding(top = 8.dp))
            PetJournalEventTrackerWalkEventImage(
                imageUrl = petJournalEventData.event.mapImageUrl
            )
        }
    }
}

@Composable
fun PetJournalEventUpsellCtaButton(
    text: String,
    onCtaClick: () -> Unit,
) {
    // Remembering on onCtaClick keeps the same modifier across recompositions until the callback
    // instance changes.
    val clickableModifier = remember(onCtaClick) { Modifier.clickable(onClick = { onCtaClick() }) }
    Row(
        modifier = clickableModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = text,
            color = Peach,
            style = MaterialTheme.typography.textMBold,
        )
        Spacer(modifier = Modifier.padding(start = 5.dp))
        // The chevron is decorative, so it has no content description.
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}

@Composable
fun PetJournalEventTrackerUpsellEventImage(imageUrl: String) {
    // The image spans the full width at a fixed 176dp height. FillHeight scales it to that height
    // while keeping its aspect ratio, and CenterStart pins it to the leading edge.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(176.dp),
        alignment = Alignment.CenterStart,
        contentScale = ContentScale.FillHeight,
    )
}

/**
 * The invite and care checks are separate ifs, so an event that is both shows the buttons followed
 * by the thumbnail.
 */
@Composable
fun PetJournalEventEndContent(
    petJournalEvent: PetJournalEvent,
    onAcceptFamilyInviteClick: () -> Unit,
    onDeclineFamilyInviteClick: () -> Unit
) {
    if (petJournalEvent.isFamilyInvite) {
        Spacer(modifier = Modifier.padding(start = 12.dp))
        PetJournalEventInvitedAsFamilyConfirmationButtons(
            onAcceptClick = onAcceptFamilyInviteClick,
            onDeclineClick = onDeclineFamilyInviteClick
        )
    }
    if (petJournalEvent.isCareRelated) {
        Spacer(modifier = Modifier.padding(start = 12.dp))
        // The play overlay is shown only for events flagged isDiaryOrCareUpsell.
        PetJournalEventCareRecordImage(
            imageUrl = petJournalEvent.previewUrl(),
            hasPlayButton = petJournalEvent.isDiaryOrCareUpsell,
        )
    }
}

@Composable
fun PetJournalEventInvitedAsFamilyConfirmationButtons(
    onAcceptClick: () -> Unit,
    onDeclineClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each button gets its own remembered clickable, rebuilt only when its callback changes.
        val acceptModifier = remember(onAcceptClick) { Modifier.clickable { onAcceptClick() } }
        val declineModifier = remember(onDeclineClick) { Modifier.clickable { onDeclineClick() } }
        Image(
            painter = painterResource(R.drawable.ic_invite_yes),
            contentDescription = null,
            modifier = acceptModifier,
        )
        // Padding is applied after clickable, so the 12dp gap on the leading side of the decline
        // icon is also part of its touch area.
        Image(
            painter = painterResource(R.drawable.ic_invite_no),
            contentDescription = null,
            modifier = declineModifier
                .padding(start = 12.dp),
        )
    }
}

@Composable
fun PetJournalEventDescription(
    petJournalEvent: PetJournalEvent,
    seen: Boolean,
    createdAt: ZonedDateTime,
    selectorType: PetJournalFeedEventsSelectorType,
) {
    Spacer(modifier = Modifier.padding(top = 6.dp))
    // Unseen events are bold, and seen ones use the regular weight.
    val titleStyle = if (seen) {
        MaterialTheme.typography.textM
    } else {
        MaterialTheme.typography.textMBold
    }
    // The relative time is only used in the RECENT selector. For any other selector an empty
    // string is passed to buildDescriptionText.
    val formattedDate = remember(createdAt) {
        if (selectorType == PetJournalFeedEventsSelectorType.RECENT) {
            PetJournalDateUtils.formatRelativeTime(createdAt)
        } else {
            ""
        }
    }
    // The line limit comes from the event's feedPriority, and longer text is cut with an ellipsis.
    // Compose requires maxLines to be positive, so feedPriority must be at least 1.
    Text(
        text = petJournalEvent.buildDescriptionText(formattedDate),
        overflow = TextOverflow.Ellipsis,
        maxLines = petJournalEvent.feedPriority,
        style = titleStyle,
    )
}

/**
 * Shows a 56x40dp cropped thumbnail with Coil rounding its corners by 16 pixels, optionally with a
 * play icon centred underneath.
 */
@Composable
fun PetJournalEventCareRecordImage(imageUrl: String?, hasPlayButton: Boolean) {
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(imageUrl)
                .transformations(RoundedCornersTransformation(16F))
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(width = 56.dp, height = 40.dp),
            contentScale = ContentScale.Crop,
        )
        // The play icon sits 2dp below the thumbnail, centred horizontally within the column.
        if (hasPlayButton) {
            Spacer(modifier = Modifier.padding(top = 2.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_play),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
    }
}
