/*
 * Runs account deletion as an untitled dialog that renders one of three view-model states:
 * progress, success or error. Dagger injection in onAttach fills the view-model Provider before
 * anything reads viewModel, and the view-model factory pulls from that Provider only when it has
 * to create a new instance. Views are bound in onViewCreated, and onStart posts DialogShown and
 * starts observing state. What the action button does depends on the state read at click time: in
 * error it opens support, and in success it confirms the deletion to the view model.
 */
package com.alnorel.android.screens.profile.deleteaccount.progress

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.setup.faq.FAQConstants
import com.alnorel.android.setup.faq.SupportLauncher
import com.alnorel.android.support.SupportScreenType
import javax.inject.Inject

class DeleteAccountProgressDialog : DialogFragment(R.layout.dialog_delete_account_progress) {

    @Inject
    lateinit var viewModelProvider: Provider<DeleteAccountProgressViewModel>

    private lateinit var ivProgress: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var bAction: Button
    private lateinit var vLoader: View

    /**
     * The delegate is lazy, so the factory lambda runs on first access in onStart, after onAttach
     * has injected viewModelProvider.
     */
    private val viewModel: DeleteAccountProgressViewModel by viewModels(
        factoryProducer = { createSavedStateFactory(this, null) { viewModelProvider } }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This has to happen before viewModel is first read. The cast throws ClassCastException if
        // the host activity is not a BaseActivity.
        DaggerDeleteAccountProgressComponent.factory()
            .create((requireActivity() as BaseActivity).alnorelApplicationComponent)
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // At creation, touching outside never dismisses the dialog; only the Error state
            // relaxes this later.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ivProgress = view.findViewById(R.id.delete_pending_image)
        tvTitle = view.findViewById(R.id.delete_pending_title)
        tvDescription = view.findViewById(R.id.delete_pending_description)
        bAction = view.findViewById(R.id.button)
        vLoader = view.findViewById(R.id.delete_pending_loader)
    }

    override fun onResume() {
        super.onResume()

        bAction.setOnClickListener { onActionClicked() }
    }

    override fun onStart() {
        super.onStart()

        // The dialog takes 90% of the screen width
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        // For example, a screen 1080 pixels wide gives a dialog 972 pixels wide, and the height
        // follows the content.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // This runs on every start, so returning from the background posts DialogShown again.
        // Because the fragment is the lifecycle owner, updates are delivered only while it is at
        // least started.
        viewModel.postEvent(DeleteAccountProgressViewModel.Event.DialogShown)
        viewModel.getState().observe(this, { renderState(it) })
    }

    /**
     * Progress and Success turn off both back-press and outside-touch dismissal, so the user
     * cannot leave while deletion is running or before confirming success. Error turns both on, so
     * the dialog can be closed.
     */
    private fun renderState(state: DeleteAccountProgressViewModel.State?) {
        when (state) {
            DeleteAccountProgressViewModel.State.Progress -> {
                ivProgress.setImageResource(R.drawable.ico_delete_pending)
                tvTitle.text = getString(R.string.delete_account_pending_title)
                tvDescription.text = getString(R.string.delete_account_pending_description)
                vLoader.isVisible = true
                bAction.isVisible = false
                dialog?.setCancelable(false)
                dialog?.setCanceledOnTouchOutside(false)
            }
            DeleteAccountProgressViewModel.State.Success -> {
                ivProgress.setImageResource(R.drawable.ico_delete_success)
                tvTitle.text = getString(R.string.delete_account_success_title)
                tvDescription.isVisible = false
                bAction.isVisible = true
                bAction.text = getString(R.string.profile_settings_delete_account_complete_top_button)
                vLoader.isVisible = false
                dialog?.setCancelable(false)
                dialog?.setCanceledOnTouchOutside(false)
            }
            DeleteAccountProgressViewModel.State.Error -> {
                ivProgress.setImageResource(R.drawable.ico_delete_error)
                tvTitle.setText(R.string.delete_account_error_title)
                tvDescription.setText(R.string.delete_account_error_description)
                bAction.isVisible = true
                bAction.setText(R.string.shot_video_fail_report_a_problem)
                vLoader.isVisible = false
                dialog?.setCancelable(true)
                dialog?.setCanceledOnTouchOutside(true)
            }
            // A null value leaves the views exactly as they are.
            null -> { /* do nothing */ }
        }
    }

    private fun onActionClicked() {
        // This reads the current state at click time rather than the last rendered one. Progress
        // and null reach the no-op branch, and the button is hidden during Progress anyway.
        when (viewModel.getState().value) {
            DeleteAccountProgressViewModel.State.Error -> {
                val context = requireContext()
                SupportLauncher.launchSupportOrChat(
                    context,
                    FAQConstants.ErrorCode.CONTACT_SUPPORT,
                    SupportScreenType.PROFILE
                )
            }
            DeleteAccountProgressViewModel.State.Success -> {
                viewModel.postEvent(DeleteAccountProgressViewModel.Event.AccountDeletionConfirmed)
            }
            else -> {
                // do nothing
            }
        }
    }
}
