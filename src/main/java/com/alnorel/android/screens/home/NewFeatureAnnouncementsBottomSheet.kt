/*
 * Shows a modal bottom sheet that pages through a list of feature announcements, each with media
 * loaded from a URL (video, image or Lottie), a gradient label, a title and an optional
 * description. One pager state is shared by the sheet and the pager content, so the sheet's
 * dismiss and skip handlers know which page is on screen. Each page change sends a viewed event
 * through the view model. The action button resolves the page's URL through the deeplink handler
 * off the main thread, starts any returned activity, then dismisses. Skipping and dismissing the
 * sheet both go through onSkipAnnouncement, which reports the current page before calling
 * onDismiss.
 */
package com.alnorel.android.screens.home

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alnorel.android.R
import com.alnorel.android.deeplink.AlnorelDeeplinkHandler
import com.alnorel.android.libstyle.compose.AlnorelBlockingLoading
import com.alnorel.android.libstyle.compose.AlnorelButton
import com.alnorel.android.libstyle.compose.AlnorelButtonSize
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle
import com.alnorel.android.libstyle.compose.AlnorelDotIndicators
import com.alnorel.android.libstyle.compose.AlnorelModalBottomSheet
import com.alnorel.android.libstyle.compose.theme.H2
import com.alnorel.android.libstyle.compose.theme.largeSize
import com.alnorel.android.libstyle.compose.theme.PrimaryBlue
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.textMBoldCapitalized
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementDataUiModel
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel.ContentType
import com.alnorel.android.ui.AlnorelExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewFeatureAnnouncementsBottomSheet(
    viewModel: HomeViewModel,
    uiModel: AdvertisementDataUiModel,
    alnorelDeeplinkHandler: AlnorelDeeplinkHandler,
    onDismiss: () -> Unit,
) {
    // True only while a tapped announcement's URL is being resolved; it drives the blocking
    // overlay drawn over the pager.
    val isLoading = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The page count is read from the advertisement list, so there is one pager page per
    // advertisement.
    val pagerState = rememberPagerState {
        uiModel.advertisements.size
    }
    // Keyed on the pager state, so the collector starts once for this sheet. snapshotFlow emits
    // the starting page and then each change, so opening the sheet reports page 0, and swiping 0 →
    // 1 → 0 sends three viewed events with pageNumber 0, 1 and 0.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { currentPage ->
            viewModel.sendEvent(
                Event.OnNewFeatureAnnouncementViewed(
                    advertisementId = uiModel.id,
                    advertisementName = uiModel.name,
                    announcement = uiModel.advertisements[currentPage],
                    pageNumber = currentPage
                )
            )
        }
    }

    // A swipe-down or outside tap is treated as a skip of whichever page is showing when the sheet
    // is dismissed.
    AlnorelModalBottomSheet(
        onDismissRequest = {
            viewModel.onSkipAnnouncement(uiModel, pagerState.currentPage, onDismiss)
        },
        sheetState = sheetState,
        Modifier,
    ) {
        Box(modifier = Modifier) {
            NewFeatureAnnouncements(
                list = uiModel.advertisements,
                state = pagerState,
                onButtonTapped = { announcement ->
                    coroutineScope.launch {
                        // An announcement without a URL ends the coroutine here, so no loading
                        // overlay is shown and the sheet stays open. The tapped event below is
                        // still sent, because it sits outside launch.
                        val url = announcement.url ?: return@launch
                        isLoading.value = true
                        // The deeplink handler runs on the IO dispatcher and may return no intent.
                        // In that case no activity starts, but the loading flag is still cleared
                        // and the sheet is still dismissed.
                        val intent = withContext(Dispatchers.IO) {
                            alnorelDeeplinkHandler.handle(context, Uri.parse(url))
                        }
                        intent?.let { context.startActivity(it) }
                        // The loading flag is cleared before onDismiss, so the overlay is gone by
                        // the time the caller reacts to the dismissal.
                        isLoading.value = false
                        onDismiss()
                    }
                    viewModel.sendEvent(
                        Event.OnNewFeatureAnnouncementTapped(
                            announcementName = uiModel.name,
                            featureName = announcement.contentId
                        )
                    )
                },
                onSkipClicked = {
                    viewModel.onSkipAnnouncement(uiModel, pagerState.currentPage, onDismiss)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.67F)
            )
            // The overlay uses the same width and 0.67 ratio as the pager, so it covers the whole
            // announcement area while a URL resolves.
            if (isLoading.value) {
                AlnorelBlockingLoading(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.67F)
                )
            }
        }
    }
}

@Composable
private fun NewFeatureAnnouncements(
    list: List<AdvertisementUiModel>,
    state: PagerState,
    onButtonTapped: (AdvertisementUiModel) -> Unit,
    onSkipClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 0.67 ratio sets height from width. For example, a 360dp-wide sheet gives a box about
    // 537dp tall (360 / 0.67).
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(0.67F)
    ) {
        // The pager fills the whole box, and the controls column below is drawn on top of its
        // bottom edge. Each page's lower part therefore sits under the dots and buttons.
        HorizontalPager(
            state = state,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter)
        ) { position ->
            val advertisementUiModel = list[position]
            NewFeatureAnnouncement(advertisementUiModel)
        }
        // Declared after the pager, so it is drawn over the pages.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AlnorelDotIndicators(
                selectedIndex = state.currentPage,
                count = state.pageCount,
                modifier = Modifier.padding(top = largeSize)
            )
            // Reading state.currentPage here recomposes the controls on every page change. The
            // action button appears only for pages that have buttonText, and its click looks up
            // the page shown at the moment of the tap.
            list[state.currentPage].buttonText?.let {
                AlnorelButton(
                    text = it,
                    onClick = { onButtonTapped(list[state.currentPage]) },
                    buttonSize = AlnorelButtonSize.L,
                    buttonStyle = AlnorelButtonStyle.PRIMARY,
                    containerColor = list[state.currentPage].buttonBackgroundColor?.let {
                        // A null button colour is passed through as null rather than replaced
                        // here.
                        Color(it)
                    },
                    contentColor = list[state.currentPage].buttonTextColor?.let {
                        Color(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                )
            }
            // The skip button is shown on every page, whether or not the page has an action
            // button.
            AlnorelButton(
                text = stringResource(R.string.skip_button),
                onClick = onSkipClicked,
                buttonSize = AlnorelButtonSize.L,
                buttonStyle = AlnorelButtonStyle.SECONDARY_DARK,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            )
        }
    }
}

@Composable
private fun NewFeatureAnnouncement(
    advertisementUiModel: AdvertisementUiModel
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When the announcement has no contentUrl, this draws nothing and the label moves up to
        // the top of the page.
        NewFeatureAnnouncementContent(
            contentType = advertisementUiModel.contentType,
            source = advertisementUiModel.contentUrl
        )

        // The label text is painted with a two-colour linear gradient. Mirror tiling reflects the
        // gradient if the text extends past its end points.
        Text(
            text = stringResource(R.string.new_feature_announcement),
            modifier = Modifier
                .padding(top = 24.dp),
            style = MaterialTheme.typography.textMBoldCapitalized.copy(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFF1F23),
                        Color(0xFFD760FF),
                    ),
                    tileMode = TileMode.Mirror
                )
            ),
        )

        Text(
            text = advertisementUiModel.title,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp),
            style = MaterialTheme.typography.H2,
            color = advertisementUiModel.titleColor?.let {
                // When titleColor is null, the title falls back to PrimaryBlue.
                Color(it)
            } ?: PrimaryBlue,
            textAlign = TextAlign.Center,
        )

        // A null description leaves no text and no padding below the title.
        advertisementUiModel.description?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp, top = 8.dp),
                style = MaterialTheme.typography.textM,
                color = advertisementUiModel.descriptionColor?.let { color ->
                    Color(color)
                } ?: PrimaryBlueAlpha65,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun NewFeatureAnnouncementContent(contentType: ContentType, source: String?) {
    // A null source renders nothing. Otherwise the content type picks the renderer, and the URL
    // string is passed as this.
    source?.run {
        val context = LocalContext.current

        when (contentType) {
            ContentType.VIDEO -> NewFeatureAnnouncementContentVideo(context = context, source = this)
            ContentType.IMAGE -> NewFeatureAnnouncementContentImage(context = context, source = this)
            ContentType.LOTTIE -> NewFeatureAnnouncementContentLottie(source = this)
        }
    }
}

@Composable
private fun NewFeatureAnnouncementContentImage(context: Context, source: String) {
    // FillBounds stretches the image to the fixed 1.42 width-to-height box, so images with another
    // ratio are distorted rather than cropped.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(source)
            .crossfade(true)
            .build(),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.42F)
    )
}

@Composable
private fun NewFeatureAnnouncementContentVideo(context: Context, source: String) {
    // remember has no keys, so the player is built and prepared once for this page's composition.
    // A later change of source in the same slot would not reload it. The video starts on its own,
    // loops its single item and is muted.
    val player = remember {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                setMediaItem(MediaItem.fromUri(source))
                prepare()
                playWhenReady = true
                repeatMode = Player.REPEAT_MODE_ONE
                volume = 0F
            }
    }
    AlnorelExoPlayer(
        exoPlayer = player,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.42F)
    )
}

@Composable
private fun NewFeatureAnnouncementContentLottie(source: String) {
    // The composition is null while the Lottie file downloads from the URL, and the animation
    // fills in once it arrives. It then loops without end.
    val composition by rememberLottieComposition(LottieCompositionSpec.Url(source))
    LottieAnimation(
        composition = composition,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.42F),
        iterations = LottieConstants.IterateForever
    )
}

/**
 * Shared by the sheet's dismiss request and the skip button. The skip event names the feature by
 * the contentId of the advertisement at currentPage, so currentPage must be a valid index into the
 * advertisement list.
 */
private fun HomeViewModel.onSkipAnnouncement(
    advertisementDataUiModel: AdvertisementDataUiModel,
    currentPage: Int,
    onDismiss: () -> Unit,
) {
    sendEvent(
        Event.OnNewFeatureAnnouncementSkipped(
            announcementName = advertisementDataUiModel.name,
            featureName = advertisementDataUiModel.advertisements[currentPage].contentId
        )
    )
    // Runs after the event is sent, so the caller hides the sheet only once the skip has been
    // recorded.
    onDismiss()
}
