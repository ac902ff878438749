/*
 * A bottom sheet that asks the user to approve or reject and reports the choice through the
 * fragment result API. Both buttons call helpers that publish a boolean under the same request
 * key, then dismiss the sheet. A listener registered for that key receives true on approve and
 * false on reject.
 */
package com.alnorel.android.screens.petservices.core.ui.knowledgebase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.alnorel.android.databinding.DialogPetServicesKnowledgeBaseBinding
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment

class KnowledgeBaseApproveBottomSheetDialog : EdgeToEdgeBottomSheetDialogFragment<
        DialogPetServicesKnowledgeBaseBinding
        >() {

    // Dismissing the sheet without pressing either button does not set any result.
    override val dismissible = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DialogPetServicesKnowledgeBaseBinding {
        return DialogPetServicesKnowledgeBaseBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttons.setPositiveActionClickListener(::onApproveClick)
        binding.buttons.setNegativeActionClickListener(::onRejectClick)
    }

    // The instance handlers pass this fragment to the companion helpers, so the button listeners
    // can take plain method references.
    private fun onApproveClick(view: View) = onApproveClick(this, view)

    private fun onRejectClick(view: View) = onRejectClick(this, view)

    companion object {

        fun newInstance(): KnowledgeBaseApproveBottomSheetDialog {
            return KnowledgeBaseApproveBottomSheetDialog()
        }

        private fun onApproveClick(fragment: KnowledgeBaseApproveBottomSheetDialog, view: View) {
            // The result is set before the dismiss call so it is posted before the sheet closes.
            fragment.setFragmentResult(
                "KNOWLEDGE_BASE_APPROVE_REQUEST_KEY",
                bundleOf("KNOWLEDGE_BASE_APPROVE_RESULT_KEY" to true)
            )
            fragment.dismiss()
        }

        private fun onRejectClick(fragment: KnowledgeBaseApproveBottomSheetDialog, view: View) {
            fragment.setFragmentResult(
                "KNOWLEDGE_BASE_APPROVE_REQUEST_KEY",
                bundleOf("KNOWLEDGE_BASE_APPROVE_RESULT_KEY" to false)
            )
            fragment.dismiss()
        }
    }
}
