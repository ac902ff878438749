/*
 * Shows an onboarding empty state as a horizontal pager of image, title and description cards,
 * with dot indicators and a shimmering call-to-action button pinned to the bottom. The pager
 * advances itself every three seconds through a LaunchedEffect keyed on a counter. Each run of the
 * effect waits, scrolls one page forward with wrap-around, then bumps the counter so the effect
 * relaunches. A collector of the pager's drag interactions bumps the same counter when a drag
 * ends, which cancels the pending wait so the timer starts again after a manual swipe. The click
 * callback is handed unchanged to the button.
 */
package com.alnorel.android.screens.petjournal.ui.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelButton
import com.alnorel.android.libstyle.compose.AlnorelButtonSize
import com.alnorel.android.libstyle.compose.AlnorelButtonStyle
import com.alnorel.android.libstyle.compose.AlnorelDotIndicators
import com.alnorel.android.libstyle.compose.rememberFlowWithLifecycle
import com.alnorel.android.libstyle.compose.shimmerEffect
import com.alnorel.android.libstyle.compose.theme.extraLargeSize
import com.alnorel.android.libstyle.compose.theme.H2
import com.alnorel.android.libstyle.compose.theme.textL
import com.alnorel.android.libstyle.compose.theme.largeSize
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha65
import com.alnorel.android.libstyle.compose.theme.smallSize
import com.alnorel.android.libstyle.compose.theme.TransparentWhite
import com.alnorel.android.libstyle.compose.theme.White
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Renders the full-width primary button and lays an animated shimmer over exactly its bounds, so
 * the button itself still receives the clicks.
 */
@Composable
private fun PetJournalEmptyStateButton(
    onCtaClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = mediumSize),
        contentAlignment = Alignment.TopStart
    ) {
        AlnorelButton(
            text = stringResource(R.string.pet_journal_onboarding_empty_screen_item_button),
            onClick = onCtaClick,
            buttonStyle = AlnorelButtonStyle.PRIMARY,
            buttonSize = AlnorelButtonSize.L,
            modifier = Modifier.fillMaxWidth()
        )
        // Declared after the button inside the Box, so it draws on top; matchParentSize takes the
        // button's measured size without changing the Box's own size.
        Box(
            modifier = Modifier
                .matchParentSize()
                .shimmerEffect(
                3000,
                listOf(
                    TransparentWhite,
                    White,
                    TransparentWhite
                ),
                300f
            )
        )
    }
}


/**
 * One pager page: the item's image, title and description stacked and centred, with smallSize gaps
 * between them.
 */
@Composable
private fun PetJournalEmptyStateItem(
    model: PetJournalOnboardingEmptyStateItemUiModel
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(smallSize)
    ) {
        // The image is decorative, so it has no content description; aspectRatio 1.3 makes a
        // 390-wide image 300 tall.
        Image(
            painter = painterResource(model.imageRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.3f)
                .padding(start = mediumSize)
        )
        Text(
            text = stringResource(model.titleRes),
            modifier = Modifier.padding(horizontal = mediumSize),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.H2
        )
        Text(
            text = stringResource(model.descriptionRes),
            modifier = Modifier.padding(horizontal = mediumSize),
            color = PrimaryBlueAlpha65,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.textL
        )
    }
}

@Composable
fun PetJournalOnboardingEmptyScreen(
    items: List<PetJournalOnboardingEmptyStateItemUiModel>,
    innerPadding: PaddingValues,
    onCtaClick: () -> Unit
) {
    // The page count is read through a lambda, so a new items list changes the number of pages
    // without recreating the state.
    val pagerState = rememberPagerState(pageCount = { items.size })

    // Changing this key restarts the auto-scroll timer below
    val autoSwitchKey = remember { mutableIntStateOf(0) }

    // The interaction flow is wrapped so that collection follows the lifecycle, and the effect
    // restarts whenever that wrapped flow instance changes.
    val interactions = rememberFlowWithLifecycle(pagerState.interactionSource.interactions)
    LaunchedEffect(interactions) {
        interactions.collectLatest {
            // Only the end of a drag matters here; starts and other interactions fall through and
            // do nothing.
            when (it) {
                is DragInteraction.Stop -> autoSwitchKey.intValue++
            }
        }
    }

    // Keyed on the counter, so every increment, whether from this block or from a finished drag,
    // cancels the running delay and starts a new three-second wait.
    LaunchedEffect(autoSwitchKey.intValue) {
        delay(3000L)
        // Wraps past the last page, e.g. with 3 items on page 2, (2 + 1) % 3 = 0 returns to the
        // first page.
        val nextPage = (pagerState.currentPage + 1) % items.size
        pagerState.animateScrollToPage(nextPage)
        // Changing the key after the scroll finishes relaunches this effect, which produces the
        // repeating cycle.
        autoSwitchKey.intValue++
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(bottom = extraLargeSize),
        contentAlignment = Alignment.TopStart
    ) {
        // Centred in the padded Box, while the indicators and button are aligned to its bottom
        // edge.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.align(Alignment.Center)
        ) { page ->
            PetJournalEmptyStateItem(items[page])
        }
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reads the pager's currentPage, so the highlighted dot follows both swipes and
            // auto-scrolls.
            AlnorelDotIndicators(
                pagerState.currentPage,
                pagerState.pageCount,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = largeSize)
            )

            PetJournalEmptyStateButton(onCtaClick)
        }
    }
}
