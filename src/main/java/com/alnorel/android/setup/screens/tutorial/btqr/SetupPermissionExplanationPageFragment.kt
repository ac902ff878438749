/*
 * Shows one setup page that explains a location or Bluetooth requirement and, when the positive
 * button is tapped, walks the user through the matching system permission, location settings or
 * Bluetooth-enable flow. The page kind comes from a PermissionType stored in the arguments by
 * newInstance and read in onCreate. Every outcome is reported to a TutorialNextClickListener found
 * on the parent fragment or activity through onPermissionResult(type, flag), where the flag is
 * true when the user declined or location was not granted and false on success. Activity-result
 * launchers are registered as properties, button listeners live from onResume to onPause, and a
 * Bluetooth state receiver is registered only while the Bluetooth-off snackbar is up.
 */
package com.alnorel.android.setup.screens.tutorial.btqr

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.symetec.PlottLogger
import com.alnorel.android.R
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.libstyle.view.BottomButtonsView
import com.alnorel.android.metrics.MetricType
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.setup.helpers.BluetoothLeHelper
import com.alnorel.android.setup.helpers.SetupMetricsFactory
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo
import com.alnorel.android.setup.screens.tutorial.TutorialNextClickListener
import com.alnorel.android.setup.screens.tutorial.TutorialNextClickListener.PermissionType
import javax.inject.Inject

/**
 * Must be built through newInstance, because onCreate throws when the arguments or either stored
 * value is missing.
 */
class SetupPermissionExplanationPageFragment : BaseFragment() {

    /**
     * Filled by initialize(); each metric event in the result handlers goes through it, tagged
     * with setupInfo.
     */
    @Inject
    lateinit var setupMetricsFactory: SetupMetricsFactory

    private lateinit var setupInfo: SetupInfo
    /**
     * Picks the page's texts and the positive-button flow, and is passed back as the first
     * argument of every onPermissionResult call.
     */
    private lateinit var type: PermissionType
    /**
     * Stays null when neither the parent fragment nor the activity implements the interface; every
     * report then goes nowhere because of the safe calls.
     */
    private var listener: TutorialNextClickListener? = null
    private lateinit var vBottomButtonsView: BottomButtonsView
    /**
     * Overlay inflated from the ViewStub on the first Bluetooth-off snackbar and reused
     * afterwards; it is hidden again when Bluetooth turns on or the fragment pauses.
     */
    private var inflatedView: View? = null
    /**
     * Guards unregisterReceiver, which throws IllegalArgumentException for a receiver that is not
     * registered; set in showBluetoothDisabledSnackbar and cleared in onReceive and onPause.
     */
    private var receiverRegistered = false

    override fun initialize() {
        DaggerSetupPermissionExplanationPageComponent.newFactory()
            .create(alnorelApplicationComponent2)
            .inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, so a hosting fragment that implements the
        // interface takes precedence over the activity.
        listener = parentFragment as? TutorialNextClickListener
            ?: activity as? TutorialNextClickListener

        // Only logs; attaching continues without a listener.
        listener ?: PlottLogger.debugLazy("PermissionExplanationPageFragment") {
            "Fragment parent doesn't have the next click listener"
        }
    }

    /**
     * Launchers are created as property initializers because registerForActivityResult must be
     * called before the fragment is created; registering later throws.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onLocationPermissionResult(permissions)
        }

    private val locationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onLocationSettingsResult(it)
        }

    private val bluetoothEnableLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onBluetoothEnableResult(it)
        }

    /**
     * Lets the page advance when Bluetooth is switched on outside the enable dialog, for example
     * from quick settings, while the off snackbar is shown.
     */
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR
                )
                // STATE_TURNING_ON is accepted so the page moves on without waiting for the
                // adapter to finish; the flag check skips a second unregister if onPause already
                // removed the receiver.
                if ((state == BluetoothAdapter.STATE_TURNING_ON || state == BluetoothAdapter.STATE_ON) && receiverRegistered) {
                    requireContext().unregisterReceiver(this)
                    receiverRegistered = false
                    // Reported as success, the same as an accepted enable request.
                    listener?.onPermissionResult(type, false)
                    inflatedView?.visibility = View.GONE
                }
            }
        }
    }

    private val bluetoothPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onBluetoothPermissionResult(permissions)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws IllegalArgumentException if the arguments or the parcelable are
        // absent.
        setupInfo = requireNotNull(
            BundleCompat.getParcelable(requireNotNull(arguments), EXTRA_SETUP_INFO, SetupInfo::class.java)
        )
        // The cast throws if the stored value is missing or not a PermissionType.
        type =
            requireNotNull(arguments).getSerializable(KEY_EXPLANATION_TYPE) as PermissionType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.setup_permission_explanation_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vBottomButtonsView = view.findViewById(R.id.bottom_buttons)

        when (type) {
            PermissionType.LOCATION -> {
                view.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.setup_permission_location)
                view.findViewById<TextView>(R.id.title).setText(R.string.setup_permission_location_title)
                view.findViewById<TextView>(R.id.description).setText(R.string.setup_permission_location_message)
                // Only the plain location page gets a negative button, so only it can be skipped;
                // the two other pages offer just the positive action.
                vBottomButtonsView.setMode(BottomButtonsView.Mode.BOTH)
                vBottomButtonsView.setPositiveButtonText(R.string.setup_permission_button)
                vBottomButtonsView.setNegativeButtonText(R.string.setup_permission_disable)
            }
            PermissionType.BLUETOOTH -> {
                view.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.setup_permission_bluetooth)
                view.findViewById<TextView>(R.id.title).setText(R.string.setup_permission_bluetooth_title)
                view.findViewById<TextView>(R.id.description).setText(R.string.setup_permission_bluetooth_message)
                vBottomButtonsView.setMode(BottomButtonsView.Mode.POSITIVE)
                vBottomButtonsView.setPositiveButtonText(R.string.allow)
            }
            PermissionType.LOCATION_FOR_BLUETOOTH -> {
                view.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.setup_permission_location)
                view.findViewById<TextView>(R.id.title).setText(R.string.setup_permission_location_for_bluetooth_title)
                view.findViewById<TextView>(R.id.description).setText(R.string.setup_permission_location_for_bluetooth_message)
                vBottomButtonsView.setMode(BottomButtonsView.Mode.POSITIVE)
                vBottomButtonsView.setPositiveButtonText(R.string.setup_permission_button)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached here and removed in onPause, so taps are handled only while the
        // page is resumed.
        vBottomButtonsView.setPositiveActionClickListener {
            onPositiveButtonClick(it)
        }
        vBottomButtonsView.setNegativeActionClickListener {
            onNegativeButtonClick(it)
        }
    }

    override fun onPause() {
        super.onPause()
        vBottomButtonsView.setPositiveActionClickListener(null)
        vBottomButtonsView.setNegativeActionClickListener(null)

        // After this, a state change is no longer observed; the receiver is registered again only
        // when the Bluetooth-off snackbar is shown again.
        if (receiverRegistered) {
            requireContext().unregisterReceiver(bluetoothStateReceiver)
            inflatedView?.visibility = View.GONE
            receiverRegistered = false
        }
    }

    private fun onBluetoothEnableResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            setupMetricsFactory.sendSetupEvent(MetricType.bt_on_allowed, setupInfo)
            listener?.onPermissionResult(type, false)
        } else {
            setupMetricsFactory.sendSetupEvent(MetricType.bt_on_denied, setupInfo)
            showBluetoothDisabledSnackbar()
        }
    }

    private fun onBluetoothPermissionResult(permissions: Map<String, Boolean>) {
        // all on an empty map returns true, so an empty result counts as granted and moves on to
        // the enable request.
        if (permissions.values.all { it }) {
            requestBluetoothEnable()
        } else {
            showBluetoothDeniedSnackbar()
        }
    }

    /**
     * The result code is ignored; the provider state is read again, because the settings screen
     * does not report whether location was switched on.
     */
    private fun onLocationSettingsResult(result: ActivityResult) {
        if (isLocationEnabled()) {
            handleLocationResult(true)
        } else {
            showLocationDisabledSnackbar()
        }
    }

    private fun onLocationPermissionResult(permissions: Map<String, Boolean>) {
        val isGranted = permissions.values.all { it }
        if (isGranted) {
            setupMetricsFactory.sendSetupEvent(MetricType.location_permission_granted, setupInfo)
        }
        // QR setup passes the result on even when the permission is denied
        if (setupInfo.connectionType == AlnorelConnectionType.QR) {
            // A QR denial reaches handleLocationResult(false), which reports flag true to the
            // listener without the settings dialog; other connection types stay on the page with a
            // snackbar.
            handleLocationResult(isGranted)
        } else if (isGranted) {
            handleLocationResult(true)
        } else {
            showLocationDeniedSnackbar()
        }
    }

    private fun onPositiveButtonClick(view: View) {
        when (type) {
            PermissionType.LOCATION,
            PermissionType.LOCATION_FOR_BLUETOOTH -> checkLocationPermission()

            PermissionType.BLUETOOTH -> requestBluetoothPermissionFlow()
        }
    }

    private fun onNegativeButtonClick(view: View) {
        listener?.onPermissionResult(type, true)
    }

    /**
     * Example: permission granted but GPS and network providers off shows the dialog, Settings
     * opens, and onLocationSettingsResult calls back here with true once a provider is on,
     * reporting flag false. Not granted reports flag true straight away.
     */
    private fun handleLocationResult(isLocationGranted: Boolean) {
        if (!isLocationEnabled() && isLocationGranted) {
            // The dialog has no negative button; dismissing it leaves the page waiting for another
            // tap.
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.setup_permission_location_settings_dialog_message)
                .setPositiveButton(R.string.settings) { _, _ ->
                    openLocationSettings()
                }
                .create()
                .show()
        } else {
            listener?.onPermissionResult(type, !isLocationGranted)
        }
    }

    private fun requestBluetoothPermissionFlow() {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android 12 (API
        // 31); older versions go straight to the adapter check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestBluetoothPermissions()
        } else {
            checkBluetoothState()
        }
    }

    private fun checkBluetoothState() {
        val isBluetoothEnabled = BluetoothLeHelper.isBluetoothEnabled()
        if (isBluetoothEnabled) {
            listener?.onPermissionResult(type, false)
        } else {
            requestBluetoothEnable()
        }
        // Runs after the listener call or enable request, recording the state read before either.
        setupInfo.setBluetoothEnabled(isBluetoothEnabled)
    }

    /**
     * True when either the GPS or the network provider is on; a missing service or an exception
     * from isProviderEnabled yields false.
     */
    private fun isLocationEnabled(): Boolean = requireContext()
        .getSystemService(Context.LOCATION_SERVICE)
        ?.let { it as? LocationManager }
        ?.let { runCatching { it.isProviderEnabled(LocationManager.GPS_PROVIDER) || it.isProviderEnabled(LocationManager.NETWORK_PROVIDER) }.getOrDefault(false) }
        ?: false

    private fun requestLocationPermission() {
        // The metric is sent before the system prompt, so it counts each request attempt,
        // including repeats after the rationale dialog.
        setupMetricsFactory.sendSetupEvent(MetricType.location_permission_requested, setupInfo)
        locationPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    private fun requestBluetoothEnable() {
        setupMetricsFactory.sendSetupEvent(MetricType.bt_on_request, setupInfo)
        bluetoothEnableLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun requestBluetoothPermissions() {
        bluetoothPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        )
    }

    private fun openLocationSettings() {
        locationSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    private fun checkLocationPermission() {
        val fineLocationPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarseLocationPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // Both must be granted; with fine granted but coarse denied, the request is made again for
        // both.
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED &&
            coarseLocationPermission == PackageManager.PERMISSION_GRANTED
        ) {
            handleLocationResult(true)
        } else {
            val shouldShowFineLocationRationale =
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
            val shouldShowCoarseLocationRationale =
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)

            // Android returns true here only after an earlier denial without "don't ask again", so
            // the explanation appears before the second prompt.
            if (shouldShowFineLocationRationale || shouldShowCoarseLocationRationale) {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.setup_permission_rationale_dialog_message)
                    .setPositiveButton(R.string.continue_text) { _, _ ->
                        requestLocationPermission()
                    }
                    .create()
                    .show()
            } else {
                requestLocationPermission()
            }
        }
    }

    private fun showBluetoothDisabledSnackbar() {
        if (inflatedView == null) {
            // inflate() removes the stub from the hierarchy, so it may run only once; the null
            // check keeps later calls on the stored view.
            inflatedView = requireView().findViewById<ViewStub>(R.id.stub).inflate()
        }
        inflatedView?.visibility = View.VISIBLE

        // Indefinite, so it stays until replaced or dismissed; its action checks the adapter
        // again, which either reports success or opens the enable request again.
        SnackbarHelper.showWithAction(
            requireView(),
            R.string.setup_permission_bluetooth_off_text,
            Snackbar.LENGTH_INDEFINITE, R.string.turn_on
        ) {
            checkBluetoothState()
        }

        // Registered on each call of this method, and the flag is set without checking whether it
        // was already registered.
        requireContext().registerReceiver(bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        receiverRegistered = true
    }

    /**
     * Reached only when location is still off after returning from Settings; the action reopens
     * that screen.
     */
    private fun showLocationDisabledSnackbar() {
        SnackbarHelper.showWithAction(
            requireView(),
            R.string.setup_permission_location_off_text,
            Snackbar.LENGTH_INDEFINITE, R.string.location_settings
        ) {
            openLocationSettings()
        }
    }

    /**
     * After a denial the system may stop prompting, so the action opens this app's details page
     * where the permission can be changed by hand.
     */
    private fun showBluetoothDeniedSnackbar() {
        SnackbarHelper.showWithAction(
            requireView(),
            R.string.setup_permission_bluetooth_denied_text,
            Snackbar.LENGTH_INDEFINITE, R.string.app_settings_title
        ) {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    val uri = Uri.fromParts("package", requireContext().packageName, null)
                    data = uri
                }
            )
        }
    }

    /**
     * Reuses the rationale text and sends the user to the app's details page, since a denied
     * request may not be shown again.
     */
    private fun showLocationDeniedSnackbar() {
        SnackbarHelper.showWithAction(
            requireView(),
            R.string.setup_permission_rationale_dialog_message,
            Snackbar.LENGTH_INDEFINITE, R.string.app_settings_title
        ) {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    val uri = Uri.fromParts("package", requireContext().packageName, null)
                    data = uri
                }
            )
        }
    }

    companion object {
        private const val KEY_EXPLANATION_TYPE = "KEY_EXPLANATION_TYPE"
        private const val EXTRA_SETUP_INFO = "EXTRA_SETUP_INFO"

        /**
         * Stores the enum under KEY_EXPLANATION_TYPE and SetupInfo as a parcelable under
         * EXTRA_SETUP_INFO; onCreate reads both keys back and needs both.
         */
        @JvmStatic
        fun newInstance(type: PermissionType, setupInfo: SetupInfo): Fragment {
            return SetupPermissionExplanationPageFragment().also {
                it.arguments = bundleOf(
                    KEY_EXPLANATION_TYPE to type,
                    EXTRA_SETUP_INFO to setupInfo
                )
            }
        }
    }
}
