/*
 * Holds composable lambdas as fields of nested objects, each named after a pet journal screen
 * file, so every lambda is created once and the same instance is read each time. Every lambda only
 * forwards to one composable, passing fixed arguments or none.
 */
package com.alnorel.android.screens.petjournal.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBar
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarVisuals

internal object ComposableSingletons {
    /**
     * The Loading state argument is ignored, so the same shimmer placeholder is drawn for any
     * loading state passed in.
     */
    internal object PetJournalAvatarImagesKt {
        @JvmField
        val avatarImagesLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
            PetJournalEventRemoteImageShimmerPlaceholder()
        }
    }

    /**
     * The LazyItemScope receiver goes unused, so the indicator looks the same in whichever list
     * item hosts it.
     */
    internal object PetJournalFeedEventsLazyColumnKt {
        @JvmField
        val loadingIndicatorLambda: @Composable LazyItemScope.() -> Unit = {
            PetJournalFeedLoadingIndicator()
        }
    }

    internal object PetJournalFeedEventsSelectorKt {
        /**
         * Fixes the selector at SCHEDULED with an empty callback, so selecting has no effect here.
         */
        @JvmField
        val selectorLambda: @Composable () -> Unit = {
            PetJournalFeedEventsSelector(PetJournalFeedEventsSelectorType.SCHEDULED, {  })
        }
    }

    internal object PetJournalFeedFloatingActionButtonKt {
        @JvmField
        val actionButtonLambda: @Composable () -> Unit = {
            PetJournalFeedFloatingActionButtonText()
        }

        /**
         * Passes true and a no-op click handler, so the button shows but clicking it does nothing.
         */
        @JvmField
        val secondaryButtonLambda: @Composable () -> Unit = {
            PetJournalFeedFloatingActionButton(true, {  })
        }
    }

    /**
     * Passes the data's visuals to the library snackbar rather than reading the message text
     * directly.
     */
    internal object PetJournalFeedScreenKt {
        /**
         * Any snackbar shown through this host must carry AlnorelSnackBarVisuals; other visuals
         * make the cast throw ClassCastException.
         */
        @JvmField
        val snackbarLambda: @Composable (SnackbarData) -> Unit = { snackbarData: SnackbarData ->
            val visuals =
                (snackbarData.visuals as AlnorelSnackBarVisuals)
            AlnorelSnackBar(visuals = visuals)
        }
    }
}
