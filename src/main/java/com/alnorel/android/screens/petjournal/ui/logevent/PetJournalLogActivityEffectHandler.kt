/*
 * Turns screen effects into Android actions: finishing the activity with a result or launching the
 * add-pet flow. The dispatcher routes each Effect subtype to a private handler; both finishing
 * handlers need an Activity context and do nothing otherwise.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.alnorel.android.R
import com.alnorel.android.screens.pets.flow.PetFlowActivity

private fun Effect.GoBack.handleEffect(context: Context) {
    val activity = (context as? Activity)
    if (activity == null) {
        return
    } else {
        // Hands the activity's own starting intent back as the result data.
        activity.setResult(Activity.RESULT_OK, activity.intent)
        activity.finish()
    }
}

private fun Effect.OpenAddPetFlow.handleEffect(context: Context, addPetFlowResult: ActivityResultLauncher<Intent>) {
    // The add-pet flow's result reaches the callback registered with addPetFlowResult, not this
    // function.
    addPetFlowResult.launch(
        PetFlowActivity.createIntent(context = context, config = config)
    )
}

private fun Effect.GoBackAfterDeletion.handleEffect(context: Context) {
    (context as? Activity)?.run {
        val categoryTitle = context.getString(category.getCategoryTitleRes())
        val snackBarMessage = context.getString(
            R.string.pet_journal_log_activity_deletion_result_snack_bar_msg,
            categoryTitle,
            petNames
        )
        val data = PetJournalLogActivityResultData(
            isEventDeleted = true,
            snackBarMessage = snackBarMessage,
            category = category
        )
        val intent = Intent()
        // Stored under a literal key, so the reader of this result must use the same string;
        // isEventDeleted is always true on this path.
        intent.putExtra("PET_JOURNAL_LOG_ACTIVITY_RESULT_DATA_KEY", data)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}

internal fun Effect.handleEffect(context: Context, addPetFlowResult: ActivityResultLauncher<Intent>) {
    when (this) {
        is Effect.OpenAddPetFlow -> handleEffect(context, addPetFlowResult)
        Effect.GoBack -> Effect.GoBack.handleEffect(context)
        is Effect.GoBackAfterDeletion -> handleEffect(context)
    }
}
