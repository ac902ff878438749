/*
 * Bottom sheet with one switch for a cube's care mode and a button that opens detection settings.
 * It reads a parcelable Config from its arguments and shows the initial mode from it at once. It
 * then gives the cube id and care settings to the injected presenter, which drives the switch,
 * progress and errors through the contract's view methods. Toggling the switch asks the presenter
 * for AWAKE or SLEEP. On dismissal the presenter's current cube and mode go to a
 * CareChangeListener, if one was set.
 */
package com.alnorel.android.screens.care

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.symetec.PlottLogger
import com.alnorel.android.common.old.switchcompoundbutton.SwitchCompoundButton
import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.core.network.entity.care.CareSettings
import com.alnorel.android.databinding.CareControlsFragmentBinding
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.camera.settings.detection.CameraDetectionSettingsActivity
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/**
 * Bundle key under which newInstance stores the Config and readConfig reads it back.
 */
private const val ARGUMENT_CONFIG = "argument_config"

class CareControlsBottomSheetDialogFragment :

    EdgeToEdgeBottomSheetDialogFragment<CareControlsFragmentBinding>(), CareControlsContract.View {

    @Inject
    lateinit var presenter: CareControlsContract.Presenter
    /**
     * Optional: every use checks isInitialized, so a sheet without a listener skips the callbacks.
     */
    private lateinit var careChangeListener: CareChangeListener
    private var homeCareListener: HomeCareControlsListener? = null
    /**
     * Lazy without synchronization; readConfig throws if the arguments hold no Config.
     */
    private val config: Config by lazy(LazyThreadSafetyMode.NONE) { readConfig(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs in onCreate, before onViewCreated uses presenter. The cast throws
        // ClassCastException if the host is not a BaseActivity.
        DaggerCareControlsComponent.factory().create((requireActivity() as BaseActivity).alnorelApplicationComponent).inject(this)
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including the one requested by openDetectionSettings, so the
        // host can receive both listener callbacks.
        if (::careChangeListener.isInitialized) {
            careChangeListener.onCareModeChanged(presenter.cubeId, presenter.careMode)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One listener instance is kept so that showCareMode can detach it and then reattach the
        // same object.
        homeCareListener = HomeCareControlsListener()
        binding.switchControl.setOnSwitchChangeListener(homeCareListener)
        binding.button.setOnClickListener { openDetectionSettings(it) }
        // The mode from Config is rendered before the presenter is given the view and initialized.
        showCareMode(config.careMode)

        presenter.setView(this)
        presenter.initialize(
            config.cubeId,
            config.careSettings
        )
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): CareControlsFragmentBinding {
        return CareControlsFragmentBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * While loading, the switch is disabled and careTintView is shown; hideProgress reverses both.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.switchControl.setEnabled(!isLoading)
        binding.careTintView.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showCareMode(careType: CareModeType) {
        PlottLogger.info("CareControlsBottomSheetDialogFragment") {
            "onCareSettingLoaded"
        }
        // The listener is detached while isChecked is set, so rendering a mode cannot reach
        // onSwitchChanged and send that mode back to the presenter.
        binding.switchControl.setOnSwitchChangeListener(null)
        when (careType) {
            // AWAKE and QUIET both show as on. Turning the switch on always requests AWAKE, so
            // QUIET is replaced only after the user turns it off and on again.
            CareModeType.AWAKE, CareModeType.QUIET -> {
                binding.switchControl.isChecked = true
                binding.statusText.setText(2131951943)
            }

            CareModeType.SLEEP -> {
                binding.switchControl.isChecked = false
                binding.statusText.setText(2131951944)
            }
        }
        binding.switchControl.setOnSwitchChangeListener(homeCareListener)
    }

    override fun showErrorMessage(message: String) {
        // An empty message throws IllegalArgumentException instead of showing a blank snackbar.
        require(message.isNotEmpty()) { "message shouldn't be empty" }
        PlottLogger.error("CareControlsBottomSheetDialogFragment") {
            "showError: $message"
        }
        // No snackbar appears once the fragment's view is gone.
        view?.let { SnackbarHelper.showMessage(it, message) }
    }

    override fun hideProgress() {
        setLoading(false)
    }

    override fun showProgress() {
        setLoading(true)
    }

    /**
     * Starts the detection settings activity and calls onDetectionSettingsOpened before dismiss is
     * requested. onDismiss then also reports the care mode.
     */
    private fun openDetectionSettings(view: View) {
        val arg = CameraDetectionSettingsActivity.Arguments(
            cubeId = config.cubeId,
            isCubeOwner = config.isOwnCamera,
            shouldOpenCareEventsScreen = false,
            areSmartAlertsEnabled = false,
        )
        startActivity(CameraDetectionSettingsActivity.createIntent(requireActivity(), arg))
        if (::careChangeListener.isInitialized) {
            careChangeListener.onDetectionSettingsOpened()
        }
        dismiss()
    }

    /**
     * Checked maps to AWAKE and unchecked to SLEEP; QUIET is never requested from here.
     */
    private inner class HomeCareControlsListener : SwitchCompoundButton.OnSwitchChangeListener {
        override fun onSwitchChanged(button: SwitchCompoundButton, checked: Boolean) {
            if (checked) {
                presenter.updateCareMode(CareModeType.AWAKE)
            } else {
                presenter.updateCareMode(CareModeType.SLEEP)
            }
        }
    }

    companion object {
        fun newInstance(config: Config): CareControlsBottomSheetDialogFragment {
            // Only positive cube ids are accepted: 0 or -5 throws IllegalArgumentException.
            require(config.cubeId > 0) { "Invalid cubeId: ${config.cubeId}" }
            return CareControlsBottomSheetDialogFragment().apply {
                arguments = bundleOf(ARGUMENT_CONFIG to config)
            }
        }

        private fun readConfig(fragment: CareControlsBottomSheetDialogFragment): Config {
            // requireArguments throws if no arguments were set, and requireNotNull throws if the
            // bundle lacks a Config, as with an instance not made through newInstance.
            return requireNotNull(
                BundleCompat.getParcelable(
                    fragment.requireArguments(),
                    ARGUMENT_CONFIG,
                    Config::class.java
                )
            )
        }
    }

    /**
     * The host gets onCareModeChanged on every dismissal and onDetectionSettingsOpened when the
     * detection button is pressed.
     */
    interface CareChangeListener {
        fun onCareModeChanged(cubeId: Long, careMode: CareModeType)
        fun onDetectionSettingsOpened()
    }

    /**
     * The listener lives only in this field, not in the arguments, so a recreated fragment has
     * none until this is called again.
     */
    fun setCareChangeListener(careChangeListener: CareChangeListener) {
        this.careChangeListener = careChangeListener
    }

    /**
     * Parcelable so it can travel in the arguments bundle. careMode is only the starting state;
     * the dismissal report reads the mode from the presenter.
     */
    @Parcelize
    data class Config(
        val cubeId: Long,
        val careSettings: CareSettings,
        val careMode: CareModeType,
        val isOwnCamera: Boolean,
    ) : Parcelable
}
