/*
 * Collects a flow of Effect values by passing each emitted effect, with the stored context and
 * activity-result launcher, to its handleEffect, one emission at a time.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.flow.FlowCollector

internal class PetJournalLogActivityEffectCollector(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : FlowCollector<Effect> {

    override suspend fun emit(effect: Effect) {
        effect.handleEffect(context, launcher)
    }
}
