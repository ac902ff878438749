/*
 * Handles the services add-pet deeplink inside a fragment. It first asks for approval in a bottom
 * sheet and launches the add-pet flow only once the user approves. handle returns null on every
 * path and does its work through the fragment manager. The chain is: show the dialog, listen for
 * its fragment result, start the pet flow with the activity result launcher, then call onPetAdded
 * when that flow ends with RESULT_OK. Analytics events are sent when the dialog appears and when
 * approval is given.
 */
package com.alnorel.android.screens.petservices.core.ui.deeplinkhandler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.alnorel.android.core.analytics.service.PetServiceMixpanelEventTracker
import com.alnorel.android.deeplink.handler.DeeplinkHandler
import com.alnorel.android.screens.pets.domain.model.PetField
import com.alnorel.android.screens.pets.flow.PetFlowActivity
import com.alnorel.android.screens.pets.flow.PetFlowConfig
import com.alnorel.android.screens.petservices.core.ui.knowledgebase.KnowledgeBaseApproveBottomSheetDialog

class ServicesAddPetDeeplinkHandler(
    private val fragment: Fragment,
    private val petServiceMixpanelEventTracker: PetServiceMixpanelEventTracker,
    private val onPetAdded: () -> Unit
) : DeeplinkHandler {

    /**
     * Registration happens while the handler is constructed, because the AndroidX Activity Result
     * API throws if registerForActivityResult is called after the fragment has been created. The
     * handler must therefore be built during the fragment's initialization.
     */
    private val resultLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onActivityResult(result)
    }

    private fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK calls onPetAdded; a cancelled flow or any other result code does nothing.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                onPetAdded()
            }
        }
    }

    override suspend fun handle(context: Context, uri: Uri): Intent? {
        val fragmentManager = fragment.parentFragmentManager
        // The tag lookup stops a repeated deeplink from stacking a second dialog or registering a
        // second listener while one dialog is still attached.
        val existingBottomSheetDialog = fragmentManager.findFragmentByTag(
            "KnowledgeBaseApproveBottomSheetDialog"
        )
        if (existingBottomSheetDialog == null) {
            KnowledgeBaseApproveBottomSheetDialog.newInstance()
                .show(fragmentManager, "KnowledgeBaseApproveBottomSheetDialog")
            petServiceMixpanelEventTracker.trackGetContentViewed()
            // The listener is bound to the fragment's lifecycle, so it is removed when the
            // fragment is destroyed. It captures the context that was passed to this handle call
            // and uses it later to launch the flow.
            fragmentManager.setFragmentResultListener(
                KNOWLEDGE_BASE_APPROVE_REQUEST_KEY,
                fragment
            ) { requestKey: String, bundle: Bundle ->
                onKnowledgeBaseApproveResult(context, requestKey, bundle)
            }
        }
        // Returning null means the caller gets no intent; navigation happens only through the
        // dialog and the launcher.
        return null
    }

    private fun onKnowledgeBaseApproveResult(context: Context, requestKey: String, bundle: Bundle) {
        // getBoolean defaults to false, so a bundle without this key counts as a decline and
        // nothing is tracked or launched.
        if (bundle.getBoolean("KNOWLEDGE_BASE_APPROVE_RESULT_KEY")) {
            petServiceMixpanelEventTracker.trackGetContentTapped()
            launchAddPetFlow(context)
        }
    }

    private fun launchAddPetFlow(context: Context) {
        // Name, kind, breed and birthday are required, and custom kinds and other genders are
        // allowed.
        val addPetFlowConfig = PetFlowConfig.Add(
            requiredFields = listOf(
                PetField.NAME,
                PetField.KIND,
                PetField.BREED,
                PetField.BIRTHDAY
            ),
            allowCustomKind = true,
            allowOtherGender = true
        )
        val intent = PetFlowActivity.createIntent(context, addPetFlowConfig)

        resultLauncher.launch(intent)
    }

    override fun canHandle(uri: Uri): Boolean {
        return uri.host == "services" && uri.path == "/add_pet"
    }
}
