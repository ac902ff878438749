/*
 * Handles add_pet URIs by showing an approval bottom sheet in the parent fragment manager. It
 * listens for that sheet's fragment result, and on approval starts the pet-add flow for a result.
 * When the flow returns, onPetAdded is called. The result launcher is registered while the handler
 * is being built, so the handler must be created while the fragment still accepts registrations.
 */
package com.alnorel.android.screens.petservices.core.ui.actionhandler

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.alnorel.android.core.analytics.service.PetServiceMixpanelEventTracker
import com.alnorel.android.screens.pets.flow.PetFlowActivity
import com.alnorel.android.screens.pets.flow.PetFlowConfig
import com.alnorel.android.screens.petservices.core.ui.knowledgebase.KnowledgeBaseApproveBottomSheetDialog

class AddPetActionHandler(
    uiContext: Context,
    private val fragment: Fragment,
    private val petServiceMixpanelEventTracker: PetServiceMixpanelEventTracker,
    private val onPetAdded: () -> Unit,
) : ActionHandler {

    private val context = uiContext

    private val launcher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs for every returned result, whatever its result code, so cancelling the flow
            // also calls onPetAdded.
            onPetAdded()
        }

    /**
     * This is a prefix match, so query strings or extra path segments after add_pet also match.
     */
    override fun canHandle(uri: Uri): Boolean =
        uri.toString().startsWith("exampleapp://services/add_pet")

    override fun handle(uri: Uri) {
        // Guards calls that skip canHandle.
        if (!canHandle(uri)) return
        val fm = fragment.parentFragmentManager
        // Show the approve dialog only once at a time
        if (fm.findFragmentByTag("KnowledgeBaseApproveBottomSheetDialog") == null) {
            KnowledgeBaseApproveBottomSheetDialog().show(fm, "KnowledgeBaseApproveBottomSheetDialog")
            // Tracked only when the sheet is actually shown, not when an existing one blocks it.
            petServiceMixpanelEventTracker.itemOpened()
            // Uses the fragment as lifecycle owner. Setting a listener again for the same key
            // replaces the earlier one, so repeated taps never stack listeners.
            fm.setFragmentResultListener(
                "KNOWLEDGE_BASE_APPROVE_REQUEST_KEY",
                fragment
            ) { _, bundle ->
                // The dialog posts true under the result key when its approve button is pressed.
                if (bundle.getBoolean("KNOWLEDGE_BASE_APPROVE_RESULT_KEY")) {
                    petServiceMixpanelEventTracker.itemSelected()
                    // A bundle without the result key reads as false, so only an explicit true
                    // starts the flow.
                    launcher.launch(PetFlowActivity.createIntent(context, PetFlowConfig.Add.DEFAULT))
                }
            }
        }
    }
}
