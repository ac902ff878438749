/*
 * Lets the user sign one device out of Alexa, with the device given as a cube id in the launching
 * intent. onCreate checks the id, gets the view model scoped to this activity and observes three
 * LiveData streams. Loading toggles the progress indicator, an error shows a retry snackbar, and
 * any sign-out emission closes the activity. Tapping the log-out button calls viewModel.signOut,
 * which drives those streams.
 */
package com.alnorel.android.avs.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.symetec.PlottLogger
import com.alnorel.android.R
import com.alnorel.android.avs.AlexaUtils
import com.alnorel.android.common.old.IntentBuilder
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.screens.ProgressControllerBaseActivity

class AlexaSignOutActivity : ProgressControllerBaseActivity() {
    private lateinit var viewModel: AlexaAuthenticationViewModel

    /**
     * Returns -1 when the intent has no such extra, which checkCubeIdValid treats as invalid.
     */
    private val cubeId: Long
        get() = intent.getLongExtra(ARG_CUBE_ID_KEY, -1L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alexa_sign_in)

        // finish() only schedules closing, so the rest of onCreate still runs even when the id is
        // negative.
        checkCubeIdValid()

        // Scoped to this activity, so this instance is not shared with any other activity.
        viewModel = ViewModelProvider(this).get(AlexaAuthenticationViewModel::class.java)
            .also { it.setCubeId(cubeId) }

        viewModel.getLoading().observe(this, Observer(::onSignOutStateChanged))
        viewModel.getError().observe(this, Observer(::onSignOutError))
        // Any emission finishes the activity; its value is ignored.
        viewModel.getSignOut().observe(this, Observer(::onFinishSignal))

        setupToolbar()
        setupProgressController()
        setTitle(R.string.avs_authentication_title_sign_out)

        findViewById<View>(R.id.logOutButton).setOnClickListener(::onSignOutClicked)
        // The description text gets the same Alexa app link setup as the things-to-try screen.
        AlexaUtils.setupAlexaAppLinkText(findViewById(R.id.descriptionTextView) as TextView)
    }

    override fun onNavigateBack() {
        onBackPressed()
    }

    private fun checkCubeIdValid() {
        if (cubeId < 0) {
            PlottLogger.error(AlexaSignOutActivity_TAG, IllegalStateException("cubeId < 0")) { invalidCubeMessage() }
            finish()
        }
    }

    private fun onSignOutStateChanged(isLoading: Boolean) {
        setProgressVisible(isLoading)
    }

    private fun onSignOutClicked(view: View) {
        viewModel.signOut()
    }

    private fun onSignOutError(e: Throwable) {
        showSignOutError()
    }

    private fun onFinishSignal(o: Any?) {
        finish()
    }

    private fun showSignOutError() {
        // The content root serves as the snackbar anchor because the activity has no dedicated
        // container for it.
        val layout = findViewById<View>(android.R.id.content)
        SnackbarHelper.showSnackbar(
            layout,
            getString(R.string.avs_sign_out_error_initial),
            getString(R.string.avs_authentication_try_again),
            Toast.LENGTH_SHORT
        )
    }

    companion object {
        private const val AlexaSignOutActivity_TAG = "AlexaSignOutActivity"
        private const val ARG_CUBE_ID_KEY = "CUBE_ID_KEY"

        /**
         * The key used here is the one the cubeId getter reads, so launching through this method
         * supplies the id.
         */
        fun createIntent(context: Context, cubeId: Long): Intent {
            return IntentBuilder(context, AlexaSignOutActivity::class.java)
                .putLong(ARG_CUBE_ID_KEY, cubeId)
                .build()
        }
    }

    private fun invalidCubeMessage(): String {
        return "Invalid cube id"
    }
}
