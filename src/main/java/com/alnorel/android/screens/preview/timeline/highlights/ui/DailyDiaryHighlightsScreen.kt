/*
 * Renders a daily diary highlights screen: a video player fills the top, and a bottom sheet below
 * it lists highlight entries with a time range, an expandable message and a row of video
 * thumbnails. The main composable collects UI state and one-off effects from the view model, and
 * sends user clicks back to it as events. It keeps two local flags that drive the more-actions
 * sheet and the share dialog. The player's measured height sets the sheet's peek height, so the
 * sheet fills the space left under the top bar and player. Time labels use a 24-hour or 12-hour
 * pattern chosen from the device setting.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import android.text.format.DateFormat
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.ExpandableText
import com.alnorel.android.libstyle.compose.AlnorelTopBar
import com.alnorel.android.libstyle.compose.theme.radiusXXS
import com.alnorel.android.libstyle.compose.theme.GrayLight
import com.alnorel.android.libstyle.compose.theme.PinkLight
import com.alnorel.android.libstyle.compose.theme.textL
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.textS
import com.alnorel.android.libstyle.compose.theme.textXSBold
import com.alnorel.android.libstyle.compose.theme.radiusShape
import com.alnorel.android.libstyle.compose.theme.TransparentWhite
import com.alnorel.android.libstyle.compose.theme.White
import com.alnorel.android.libstyle.compose.theme.textSCapitalized
import com.alnorel.android.screens.care.processing.CareVideoActionDetails
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DailyDiaryHighlightsScreen(
    viewModel: DailyDiaryHighlightsViewModel
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // the screen.
    val uiState by viewModel.observeState().collectAsStateWithLifecycle()
    val dispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Set true by the top bar action and set false by the dialogs' dismiss callback.
    var bottomSheetShown by remember { mutableStateOf(false) }
    // Set true by the dialogs' share callback and false by its own dismiss callback, so the share
    // dialog can stay open after the more-actions sheet closes.
    var shareDialogShown by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val density = LocalDensity.current
    // Player for the day's video, prepared once and paused until started
    val exoPlayer = remember {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                setMediaItem(MediaItem.fromUri(uiState.videoUrl))
                prepare()
                setPlayWhenReady(false)
            }
    }
    // Keyed on Unit, so collection starts once and lasts until the composable leaves composition;
    // each effect receives the context and the shared player to act on.
    LaunchedEffect(Unit) {
        viewModel.observeEffects().collect { effect ->
            effect.handleEffect(context, exoPlayer)
        }
    }

    // BoxWithConstraints supplies maxHeight, which both derived heights below read.
    BoxWithConstraints {
        // Stays 0.dp until the player content is first measured, so the first frame uses a taller
        // sheet.
        var peekedContentHeight by remember {
            mutableStateOf(0.dp)
        }
        val topBarHeight = 64.dp
        // Caps the sheet content height, e.g. maxHeight 800dp gives 800 - 64 - 8 = 728dp.
        val dailyDiaryPeekedHeight by remember {
            derivedStateOf { maxHeight - topBarHeight - 8.dp }
        }
        // Peek height is the space under the top bar and player, e.g. 800dp - 64dp - 300dp player
        // = 436dp. Because peekedContentHeight is state, this recomputes once the player is
        // measured.
        val whiteSheetHeight by remember {
            derivedStateOf { maxHeight - topBarHeight - peekedContentHeight }
        }
        BottomSheetScaffold(
            sheetContent = {
                DailyDiaryHighlightsSheetContent(
                    list = uiState.highlights,
                    onVideoClick = { model, videoRecordId ->
                        viewModel.sendEvent(Event.OpenDailyDiaryHighlightVideoFullScreen(model, videoRecordId))
                    },
                    density = density,
                    modifier = Modifier.heightIn(max = dailyDiaryPeekedHeight)
                )
            },
            content = {
                DailyDiaryHighlightsPlayer(
                    player = exoPlayer,
                    viewModel = viewModel,
                    modifier = Modifier.onSizeChanged {
                        // Converts the measured pixel height to dp and writes it to state, which
                        // updates whiteSheetHeight and so the sheet's peek height.
                        peekedContentHeight = with(density) { it.height.toDp() }
                    }
                )
            },
            topBar = {
                DailyDairyHighlightsTopBar(
                    dailyDiaryDate = uiState.dailyDiaryStartDate,
                    onBackClick = {
                        dispatcher?.onBackPressed()
                    },
                    onActionClick = {
                        bottomSheetShown = true
                    }
                )
            },
            sheetPeekHeight = whiteSheetHeight,
            sheetShape = RoundedCornerShape(
                topStart = 24.dp,
                topEnd = 24.dp
            ),
            sheetDragHandle = null,
            containerColor = TransparentWhite
        )
        // Visibility is passed as lambdas so the dialogs read the current flags when they run. The
        // arguments are positional, so their order must match the dialogs' parameter list: owner
        // flag, download, share action, open share dialog, hide sheet, delete, hide share dialog.
        DailyDiaryHighlightsDialogs(
            { bottomSheetShown },
            { shareDialogShown },
            uiState.isCubeOwner,
            {
                // Each more-action callback sends the same event type, differing only in the
                // action type.
                viewModel.sendEvent(
                    Event.OnDailyDiaryMoreAction(CareVideoActionDetails.Type.DOWNLOAD)
                )
            },
            {
                viewModel.sendEvent(
                    Event.OnDailyDiaryMoreAction(CareVideoActionDetails.Type.SHARE)
                )
            },
            { shareDialogShown = true },
            { bottomSheetShown = false },
            {
                viewModel.sendEvent(
                    Event.OnDailyDiaryMoreAction(CareVideoActionDetails.Type.DELETE)
                )
            },
            { shareDialogShown = false }
        )
    }
}

/**
 * Lays out the sheet: a title, a lazy list of highlight items, and a thin vertical line drawn
 * behind the items as a timeline.
 */
@Composable
private fun DailyDiaryHighlightsSheetContent(
    list: List<DailyDiaryHighlightUiModel>,
    onVideoClick: (DailyDiaryHighlightUiModel, Long) -> Unit,
    density: Density,
    modifier: Modifier = Modifier
) {
    // Height of the list, used to limit the timeline line beside it
    var contentHeight by remember {
        mutableStateOf(0.dp)
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Offset 36dp from the left and 72dp from the top so it sits behind the item icons. Its
        // height is capped by the measured list height, so it has zero height before the first
        // measurement and when the list is empty.
        VerticalDivider(
            modifier = Modifier
                .padding(start = 36.dp, top = 72.dp)
                .heightIn(min = 0.dp, max = contentHeight),
            thickness = 1.dp,
            color = GrayLight
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.daily_dairy_question_title),
                style = MaterialTheme.typography.textSCapitalized
            )
            // Reports its own measured height so the divider can match it.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .onSizeChanged {
                        // Pixel height converted to dp; a change recomposes the divider with the
                        // new cap.
                        contentHeight = with(density) { it.height.toDp() }
                    },
                verticalArrangement = Arrangement.spacedBy(24.dp),
                content = {
                    items(list) { item ->
                        DailyDiaryHighlightItem(
                            item,
                            onVideoClick = {
                                onVideoClick(item, it)
                            }
                        )
                    }
                }
            )
        }
    }
}

/**
 * Draws one highlight: a tinted type icon on the left, then a title, a start–end time range, an
 * expandable message and a horizontal row of video thumbnails.
 */
@Composable
private fun DailyDiaryHighlightItem(
    model: DailyDiaryHighlightUiModel,
    onVideoClick: (Long) -> Unit
) {
    val context = LocalContext.current
    // Read once per item with no key, so a device setting change while the item is composed is not
    // picked up.
    val is24h = remember {
        DateFormat.is24HourFormat(context)
    }
    val timeFormatter = remember {
        // The same formatter is used for the interval and the thumbnail badges, e.g. 14:05 gives
        // "14:05" or "2:05 PM".
        if (is24h) timeFormat24h else timeFormat12h
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .background(White)
                .padding(8.dp)
        ) {
            // Both the icon resource and its tint color come from the highlight's type.
            Image(
                painter = painterResource(id = model.type.getIconRes()),
                contentDescription = null,
                colorFilter = ColorFilter.tint(model.type.getBackgroundColor())
            )
        }
        Spacer(modifier = Modifier.padding(horizontal = 6.dp))
        Column {
            Text(
                text = model.title,
                style = MaterialTheme.typography.textL,
                modifier = Modifier.padding(top = 8.dp)
            )
            // Keyed on the time value, so formatting reruns only when the model's time changes.
            val startTime = remember(model.intervalStartTime) {
                timeFormatter.format(model.intervalStartTime)
            }
            val endTime = remember(model.intervalEndTime) {
                timeFormatter.format(model.intervalEndTime)
            }
            // The start and end strings fill the resource's two format arguments.
            Text(
                text = stringResource(
                    R.string.daily_dairy_timeline_card_time_interval,
                    startTime,
                    endTime
                ),
                style = MaterialTheme.typography.textM,
                modifier = Modifier.padding(top = 2.dp)
            )
            ExpandableText(
                text = model.message,
                highlightedText = PinkLight,
                textStyle = MaterialTheme.typography.textS.copy(fontWeight = FontWeight.Normal),
                modifier = Modifier.padding(top = 12.dp)
            )
            // A nested lazy row; each thumbnail click passes its record id up, and the sheet pairs
            // it with this item's model.
            LazyRow(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = {
                    items(model.videoRecords) { record ->
                        DailyDiaryHighlightItemVideo(
                            url = record.url,
                            startDate = record.startDate,
                            timeFormatter = timeFormatter,
                            onClick = {
                                onVideoClick(record.id)
                            }
                        )
                    }
                }
            )
        }
    }
}

/**
 * Shows one video thumbnail as a cropped 168x88dp image with its start time in a small white badge
 * at the bottom-left.
 */
@Composable
private fun DailyDiaryHighlightItemVideo(
    url: String,
    startDate: ZonedDateTime,
    timeFormatter: DateTimeFormatter,
    onClick: () -> Unit
) {
    Box(
        modifier = remember(onClick) { Modifier.clickable(onClick = onClick) }
            .size(168.dp, 88.dp)
            .clip(MaterialTheme.shapes.radiusShape),
        contentAlignment = Alignment.TopStart
    ) {
        val timeText = remember(startDate, timeFormatter) {
            // toLocalTime keeps the wall-clock time in the value's own zone, e.g. 09:30 at +02:00
            // shows "09:30" whatever the device zone.
            startDate.toLocalTime().format(timeFormatter)
        }
        // Coil loads the URL asynchronously and crossfades the image in once it arrives; Crop
        // fills the box, trimming any overflow.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .crossfade(true)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        // Aligned to the bottom-left corner, with a fixed 16dp height and a width that follows the
        // text.
        Box(
            modifier = Modifier
                .padding(start = 8.dp, bottom = 8.dp)
                .height(16.dp)
                .wrapContentWidth()
                .align(Alignment.BottomStart)
                .clip(MaterialTheme.shapes.radiusXXS)
                .background(White)
        ) {
            Text(
                text = timeText,
                style = MaterialTheme.typography.textXSBold,
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .align(Alignment.Center)
            )
        }
    }
}

/**
 * Built with ofPattern without a locale, so each formatter takes the default locale at the moment
 * the file's top-level values are initialized. "h:mm a" gives an hour without a leading zero plus
 * an AM/PM marker.
 */
private val timeFormat24h = DateTimeFormatter.ofPattern("HH:mm")
private val timeFormat12h = DateTimeFormatter.ofPattern("h:mm a")
/**
 * Abbreviated month name followed by the day number without a leading zero.
 */
private val monthDayFormat = DateTimeFormatter.ofPattern("MMM d")

/**
 * Top bar whose title holds the diary's month and day. Back navigation and the action button are
 * handed to the caller's callbacks.
 */
@Composable
private fun DailyDairyHighlightsTopBar(
    dailyDiaryDate: LocalDateTime,
    onBackClick: () -> Unit,
    onActionClick: () -> Unit
) {
    val date = remember(dailyDiaryDate) {
        // The time of day is dropped before formatting, and the result is cached until the date
        // changes.
        dailyDiaryDate.toLocalDate().format(monthDayFormat)
    }
    val title = stringResource(
        id = R.string.daily_dairy_highlights_daily_dairy_title,
        date
    )
    // In this screen the navigation click goes to the back-press dispatcher, and the action button
    // opens the more-actions sheet.
    AlnorelTopBar(
        title = title,
        onNavigationClick = onBackClick,
        actions = {
            IconButton(onClick = onActionClick) {
            }
        }
    )
}
