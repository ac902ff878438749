/*
 * Wraps a lambda as a flow collector: each collected Effect goes to handleEffect along with the
 * held context and router.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import com.symetec.ScreenRouter

private class DailyDiaryHighlightEffectCollector(
    private val context: Context,
    private val router: ScreenRouter
) : FlowCollector<Effect> by FlowCollector({ effect ->
    handleEffect(
        effect,
        context,
        router
    )
})
