/*
 * Asks the user to confirm account deletion with two bottom buttons. Keeping the account just
 * finishes the activity, while deleting opens DeleteAccountProgressDialog, which carries out the
 * rest. The button view is looked up once in onCreate and must exist before onResume, which
 * attaches the click listeners. onPause detaches them again, so taps are only handled while the
 * activity is in the foreground.
 */
package com.alnorel.android.screens.profile.deleteaccount

import android.os.Bundle
import com.symetec.PlottLogger
import com.alnorel.android.R
import com.alnorel.android.libstyle.view.BottomButtonsView
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.profile.deleteaccount.progress.DeleteAccountProgressDialog

class DeleteAccountConfirmationActivity : BaseActivity() {

    private lateinit var vActionButtons: BottomButtonsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account_confirmation)
        setupToolbar()
        setTitle(R.string.profile_settings_delete_account_title)

        vActionButtons = findViewById(R.id.bottom_buttons)
    }

    override fun onPause() {
        super.onPause()

        vActionButtons.setPositiveActionClickListener(null)
        vActionButtons.setNegativeActionClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        // Positive is wired to keeping the account and negative to deleting it; swapping these two
        // lines would swap what each button does.
        vActionButtons.setPositiveActionClickListener { onKeepAccountClicked() }
        vActionButtons.setNegativeActionClickListener { onDeleteAccountClicked() }
    }

    override fun onNavigateBack() {
        onBackPressed()
    }

    private fun onKeepAccountClicked() {
        PlottLogger.infoLazy(LOG_TAG) { "Keep account action" }
        finish()
    }

    private fun onDeleteAccountClicked() {
        PlottLogger.infoLazy(LOG_TAG) { "Delete account action" }
        val progressDialog = DeleteAccountProgressDialog()
        progressDialog.show(supportFragmentManager, PROGRESS_DIALOG_TAG)
    }

    private companion object {
        private const val LOG_TAG = "DeleteAccountConfirmationActivity"

        private const val PROGRESS_DIALOG_TAG = "PROGRESS_DIALOG_TAG"
    }
}
