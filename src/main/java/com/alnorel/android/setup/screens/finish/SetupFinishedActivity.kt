/*
 * Shows the last step of device setup, success or failure, from a model, support URL, device type
 * and failure flag read from the launching intent. onCreate reads the extras, binds the views,
 * attaches the presenter and draws the first state. onStart asks the presenter to load the cube
 * unless setup failed. The presenter then calls back through setReadyState, showMessage or
 * navigateToCube to enable buttons or open the smart detection fragment. Button taps go through
 * companion functions, which choose support, metrics or leaving based on setupFailed and on how
 * many buttons the device type uses. Leaving opens the screen chosen by buildNextIntent.
 */
package com.alnorel.android.setup.screens.finish

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.IntentCompat
import com.alnorel.android.R
import com.alnorel.android.avs.authentication.AlexaSignInActivity
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.libstyle.span.boldRangeWithColor
import com.alnorel.android.libstyle.view.BottomButtonsView
import com.alnorel.android.libstyle.view.BottomButtonsView.ButtonType
import com.alnorel.android.libstyle.view.BottomButtonsView.Mode
import com.alnorel.android.metrics.MetricType
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.navigation.MainNavigationActivity
import com.alnorel.android.setup.faq.FAQConstants
import com.alnorel.android.setup.faq.SupportLauncher
import com.alnorel.android.setup.helpers.SetupMetricsFactory
import com.alnorel.android.setup.screens.finish.caresettings.EnableSmartDetectionFragment
import com.alnorel.android.support.SupportScreenType
import javax.inject.Inject

class SetupFinishedActivity : BaseActivity(), SetupFinishedContract.View {

    companion object {
        private const val SETUP_FINISHED_MODEL_KEY = "SETUP_FINISHED_MODEL_KEY"
        private const val DEVICE_TYPE_KEY = "DEVICE_TYPE_KEY"
        private const val SUPPORT_URL_KEY = "SUPPORT_URL_KEY"
        private const val SETUP_FAILED = "SETUP_FAILED"

        /**
         * On failure the positive button is Retry: it opens support or chat for the
         * can't-get-online error, passing a browser intent for supportUrl, and then enables
         * Cancel, which updateUi left disabled. On success it is OK and leaves through the
         * presenter.
         */
        @JvmStatic
        private fun onPositiveClick(activity: SetupFinishedActivity, view: View) {
            if (activity.setupFailed) {
                SupportLauncher.launchSupportOrChat(
                    activity,
                    FAQConstants.ErrorCode.QR_CANT_GET_ONLINE,
                    SupportScreenType.SETUP,
                    activity.deviceType,
                    BrowserHelper.createBrowserIntent(activity, Uri.parse(activity.supportUrl))
                )
                activity.vSetupButtons.setButtonEnabled(ButtonType.NEGATIVE, true)
            } else {
                activity.onBackRequested()
            }
        }

        @JvmStatic
        private fun onNegativeClick(activity: SetupFinishedActivity, view: View) {
            // For single-button device types this button just closes the screen, with no presenter
            // call. When setup failed, it first logs reset_and_try_again.
            if (activity.usesSingleButton()) {
                if (activity.setupFailed) {
                    activity.setupMetricsFactory.sendSetupEvent(
                        metricType = MetricType.reset_and_try_again,
                        deviceType = activity.deviceType,
                        alnorelId = activity.setupFinishedModel.cubeId
                    )
                }
                activity.finish()
            } else if (activity.setupFailed) {
                activity.setupMetricsFactory.sendSetupEvent(
                    metricType = MetricType.get_help,
                    metricsSetupStep = SetupMetricsFactory.MetricsSetupStep.CONNECTION_FAILED,
                    deviceType = activity.deviceType,
                    alnorelId = activity.setupFinishedModel.cubeId
                )
                SupportLauncher.launchSupportOrChat(
                    activity,
                    FAQConstants.ErrorCode.COULD_NOT_CONNECT_TO_THE_ROUTER,
                    SupportScreenType.SETUP,
                    activity.deviceType,
                    BrowserHelper.createBrowserIntent(activity, Uri.parse(activity.supportUrl))
                )
            } else {
                // Two-button success case: "enter controls" takes the same route as OK, through
                // presenter.onDoneClick.
                activity.onBackRequested()
            }
        }

        /**
         * Handles the smart detection fragment's result. When it reports finished,
         * showGeneralError is reused to close this screen and start the next one.
         */
        private fun onSmartDetectionResult(activity: SetupFinishedActivity, requestKey: String, result: Bundle) {
            val isFinished = result.getBoolean("ENABLE_SMART_DETECTION_IS_FINISHED_RESULT_KEY")
            if (isFinished) {
                activity.showGeneralError()
            }
        }
    }

    @field:Inject lateinit var presenter: SetupFinishedContract.Presenter
    @field:Inject lateinit var setupMetricsFactory: SetupMetricsFactory

    /**
     * Read from the intent in readIntentExtras. Its cubeId tags each metric sent here, and its
     * shouldShowAlexaScreen flag chooses the next screen.
     */
    private lateinit var setupFinishedModel: SetupFinishedModel

    private lateinit var supportUrl: String

    private lateinit var deviceType: DeviceType

    private lateinit var vContainer: View

    private lateinit var ivDevice: ImageView

    private lateinit var tvTitle: TextView

    private lateinit var tvDescription: TextView

    private lateinit var vSetupButtons: BottomButtonsView

    /**
     * Comes from the SETUP_FAILED extra and is false when the extra is absent. It selects the
     * failure layout, skips cube loading in onStart and blocks the smart detection screen.
     */
    private var setupFailed: Boolean = false
    /**
     * Set once showMessage shows an error snackbar and never reset. Once set, buildNextIntent goes
     * straight to the home page without sending metrics.
     */
    private var hasError: Boolean = false

    /**
     * Must run before updateUi and before any click, because both read these lateinit fields. A
     * missing model or URL throws IllegalArgumentException, and a missing device type fails the
     * non-null cast.
     */
    private fun readIntentExtras() {
        setupFinishedModel = IntentCompat.getParcelableExtra(intent, SETUP_FINISHED_MODEL_KEY, SetupFinishedModel::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
        supportUrl = intent.getStringExtra(SUPPORT_URL_KEY)
            ?: throw IllegalArgumentException("Required value was null.")
        setupFailed = intent.getBooleanExtra(SETUP_FAILED, false)
        deviceType = intent.getSerializableExtra(DEVICE_TYPE_KEY) as DeviceType
        // The model reaches the presenter before onCreate calls setView and before onStart calls
        // loadCube.
        presenter.setSetupFinishedModel2(setupFinishedModel)
    }

    /**
     * Redraws the screen for success or failure. It picks the illustration by device type, where
     * some types use one image for both states, then sets the titles, description and button mode.
     */
    private fun updateUi(isSuccessful: Boolean, isDoneButtonEnabled: Boolean) {
        ivDevice.setImageResource(
            when (deviceType) {
                DeviceType.CAM -> if (isSuccessful) {
                    R.drawable.illustration_camera_success
                } else {
                    R.drawable.illustration_camera_error
                }

                DeviceType.CAM_360 -> if (isSuccessful) {
                    R.drawable.illustration_cube_360_success
                } else {
                    R.drawable.illustration_cube360_error
                }

                DeviceType.BITES_3 -> if (isSuccessful) {
                    R.drawable.illustration_bites_success
                } else {
                    R.drawable.illustration_bites_error
                }

                DeviceType.BITES_2 -> R.drawable.illustration_bites2_sync
                DeviceType.PLAY_2 -> R.drawable.qr_wifi_setup_play2_white
                DeviceType.PLAY_2_LITE -> if (isSuccessful) {
                    R.drawable.qr_wifi_setup_play2_lite_success
                } else {
                    R.drawable.qr_wifi_setup_play2_lite_error
                }
                DeviceType.BITES -> R.drawable.qr_wifi_setup_bites_2
                DeviceType.PLAY -> R.drawable.qr_wifi_setup_cube2_connect
                DeviceType.CAMERA -> R.drawable.qr_wifi_setup_camera
                // TRACKER and FOUNTAIN setups must not reach this screen. If they do, this throws
                // IllegalStateException from onCreate or setReadyState.
                DeviceType.TRACKER,
                DeviceType.FOUNTAIN -> throw IllegalStateException("$deviceType type of setup shouldn't show this screen!")
            }
        )

        if (isSuccessful) {
            setTitle(R.string.setup_success)
            // On success, whether OK is enabled comes from the caller: false from onCreate,
            // isCareDataLoaded from setReadyState.
            vSetupButtons.setButtonEnabled(ButtonType.POSITIVE, isDoneButtonEnabled)
            if (usesSingleButton()) {
                vSetupButtons.setMode(Mode.POSITIVE)
                vSetupButtons.setPositiveButtonText(R.string.setup_ok)
            } else {
                vSetupButtons.setMode(Mode.BOTH)
                vSetupButtons.setPositiveButtonText(R.string.setup_ok)
                vSetupButtons.setNegativeButtonText(R.string.setup_success_enter_controls)
            }
            tvTitle.setText(R.string.setup_finish_title)
            val descriptionText = getString(R.string.setup_finish_text_v2)
            val boldText = getString(R.string.setup_finish_bold_text_v2)
            // Bolds the phrase only where it occurs in the description. For example, a phrase 4
            // characters long that starts at index 4 gives the range 4 to 8. A missing phrase
            // gives index -1 and leaves the text plain.
            val boldStartIndex = descriptionText.indexOf(boldText)
            if (boldStartIndex > -1) {
                tvDescription.text = boldRangeWithColor(
                    this,
                    descriptionText,
                    boldStartIndex,
                    boldStartIndex + boldText.length
                )
            } else {
                tvDescription.text = descriptionText
            }
            // The presenter starts onboarding tracking on each successful redraw: once from
            // onCreate, and again on every setReadyState.
            presenter.initOnboardingTracker()
        } else {
            setTitle(R.string.setup_error)
            vSetupButtons.setMode(Mode.BOTH)
            vSetupButtons.setPositiveButtonText(R.string.setup_retry)
            vSetupButtons.setNegativeButtonText(R.string.setup_cancel)
            // Cancel stays disabled until the user taps Retry, which enables it in
            // onPositiveClick.
            vSetupButtons.setButtonEnabled(ButtonType.NEGATIVE, false)
            tvTitle.setText(R.string.setup_failure_title)
            tvDescription.setText(R.string.setup_failure_desription)
        }
    }

    /**
     * CAM, BITES_3 and CAM_360 get a single OK button on success, and their negative button goes
     * straight to finish().
     */
    private fun usesSingleButton(): Boolean {
        return deviceType == DeviceType.CAM || deviceType == DeviceType.BITES_3 || deviceType == DeviceType.CAM_360
    }

    /**
     * OK, back press, navigate-back and "enter controls" all end here. The presenter decides what
     * follows.
     */
    private fun onBackRequested() {
        presenter.onDoneClick()
    }

    /**
     * Returns the screen to open next. After an error message it is home. After a failed setup it
     * is null, so the activity just closes, and only going_back is logged. Otherwise it logs
     * setup_completed and returns main navigation.
     */
    private fun buildNextIntent(): Intent? {
        if (hasError) {
            return MainNavigationActivity.createIntentForPage(this, MainNavigationActivity.NavigationPage.HOME)
        }
        if (setupFailed) {
            setupMetricsFactory.sendSetupEvent(
                metricType = MetricType.going_back,
                deviceType = deviceType,
                alnorelId = setupFinishedModel.cubeId
            )
        } else {
            setupMetricsFactory.sendSetupEvent(
                metricType = MetricType.setup_completed,
                deviceType = deviceType,
                alnorelId = setupFinishedModel.cubeId
            )
            var nextIntent: Intent = MainNavigationActivity.createIntent(this)
            val showAlexaScreen = setupFinishedModel.shouldShowAlexaScreen
            if (showAlexaScreen) {
                // When the model asks for Alexa, the main navigation intent is passed into the
                // Alexa sign-in intent instead of being started directly.
                nextIntent = AlexaSignInActivity.createIntent(this, setupFinishedModel.cubeId, true, nextIntent)
            }
            return nextIntent
        }
        return null
    }

    /**
     * Serves both presenter errors and smart detection completion. A null next intent just closes
     * the screen.
     */
    override fun showGeneralError() {
        finish()
        buildNextIntent()?.let { startActivity(it) }
    }

    /**
     * Enables OK without redrawing anything else.
     */
    override fun hideProgress() {
        vSetupButtons.setButtonEnabled(ButtonType.POSITIVE, true)
    }

    override fun setReadyState(isCareDataLoaded: Boolean) {
        updateUi(true, isCareDataLoaded)
    }

    /**
     * Besides showing the error snackbar, sets hasError so leaving goes home without metrics, and
     * enables OK so the user can leave.
     */
    override fun showMessage(errorMessage: String) {
        hasError = true
        SnackbarHelper.showErrorSnackbar(vContainer, errorMessage)
        vSetupButtons.setButtonEnabled(ButtonType.POSITIVE, true)
    }

    /**
     * Unlike showMessage, only shows a plain snackbar; hasError and the buttons stay unchanged.
     */
    override fun showError(errorMessage: String) {
        SnackbarHelper.showSnackbar(vContainer, errorMessage)
    }

    /**
     * Does nothing after a failed setup. Otherwise it replaces the fragment container with the
     * smart detection fragment for this cube and listens for its result while this activity's
     * lifecycle allows.
     */
    fun showSmartDetection(cubeId: Long) {
        if (setupFailed) {
            return
        }
        EnableSmartDetectionFragment.newInstance(
            EnableSmartDetectionFragment.Arguments(
                cubeId = cubeId,
                deviceType = deviceType
            )
        ).also { fragment ->
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.vFragmentContainer, fragment)
                .commit()
        }

        // Registered on every call. A new listener for the same request key replaces the previous
        // one.
        supportFragmentManager.setFragmentResultListener("ENABLE_SMART_DETECTION_REQUEST_KEY", this) { requestKey, result ->
            onSmartDetectionResult(this, requestKey, result)
        }
    }

    override fun navigateToCube(cubeId: Long?) {
        // cubeId must be non-null here; a null throws NullPointerException.
        showSmartDetection(cubeId!!)
    }

    override fun getContext(): Context = this

    /**
     * Hardware back takes the same route as OK, through the presenter.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onNavigateBack()
    }

    override fun onNavigateBack() {
        onBackRequested()
    }

    override fun injectDependencies() {
        DaggerSetupFinishedComponent.factory()
            .create(alnorelApplicationComponent)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read before any view work, because updateUi and the presenter need
        // deviceType, setupFailed and the model.
        readIntentExtras()
        setContentView(R.layout.activity_setup_finished)
        onContentViewSet()
        // The fragment container doubles as the anchor for both kinds of snackbar.
        vContainer = findViewById(R.id.vFragmentContainer)
        ivDevice = findViewById(R.id.ivDevice)
        tvTitle = findViewById(R.id.tvTitle)
        tvDescription = findViewById(R.id.tvDescription)
        vSetupButtons = findViewById(R.id.vSetupButtons)
        // The view is attached before onStart can trigger loadCube and its callbacks.
        presenter.setView(this)
        // Done starts disabled until setReadyState, hideProgress or showMessage enables it.
        updateUi(!setupFailed, false)
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Each start after a successful setup reloads the cube. onStop stops the presenter's
        // polling to match.
        if (!setupFailed) {
            presenter.loadCube()
        }
    }

    override fun onStop() {
        presenter.stopPolling()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Handlers are companion functions that take the activity explicitly and are attached only
        // while resumed.
        vSetupButtons.setPositiveActionClickListener { view -> onPositiveClick(this, view) }
        vSetupButtons.setNegativeActionClickListener { view -> onNegativeClick(this, view) }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listeners on pause means taps while paused do nothing, so onResume must
        // attach them again.
        vSetupButtons.setPositiveActionClickListener(null)
        vSetupButtons.setNegativeActionClickListener(null)
    }
}
