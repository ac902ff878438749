package com.symetec

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Carries out the fountain setup's effects on its pager.
 */
object SetupEffects {

    /**
     * A page inside the steps is scrolled to. Going back from the first page leaves the setup;
     * going forward from the last one ends it: the fountain feature opens the main screen with the
     * attribution survey address ([credentials]), and the setup screen closes through [onBack].
     */
    fun handleEffect(
        event: SetupEffect,
        context: Context,
        pagerState: PagerState,
        coroutineScope: CoroutineScope,
        credentials: Uri?,
        onBack: () -> Unit,
    ) {
        when (event) {
            is SetupEffect.NavigateBack ->
                if (event.page < 0) {
                    (context as? Activity)?.finish()
                } else {
                    coroutineScope.launch { pagerState.animateScrollToPage(event.page) }
                }

            is SetupEffect.NavigateForward ->
                if (event.page >= pagerState.pageCount) {
                    context.getFountainDevice().sendAttributionSurvey(context, credentials)
                    onBack()
                } else {
                    coroutineScope.launch { pagerState.animateScrollToPage(event.page) }
                }
        }
    }
}
