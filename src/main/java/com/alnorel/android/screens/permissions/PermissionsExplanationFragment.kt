/*
 * Explains one permission, background location or notifications, requests it, and tells the host
 * activity the outcome through Listener. onViewCreated fills in the title, text, icon and button
 * label for the type. onResume wires the button and runs a silent check that only reports an
 * existing grant. A button tap runs the full check, which either launches the system request or
 * opens a settings screen. Each launcher callback runs the check again. The two denied flags
 * decide whether the next attempt asks the system again or opens app settings. A back press
 * reports false, and the host activity must implement Listener.
 */
package com.alnorel.android.screens.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import dev.chrisbanes.insetter.Insetter
import com.alnorel.android.R
import com.alnorel.android.extensions.hasAllPermissions
import com.alnorel.android.extensions.shouldShowAllRationales
import com.alnorel.android.helpers.IntentHelper
import com.alnorel.android.libstyle.span.boldRangesWithColor
import com.alnorel.android.libstyle.span.boldRangeWithColor
import com.alnorel.android.screens.BaseFragment
import kotlin.LazyThreadSafetyMode

class PermissionsExplanationFragment : BaseFragment() {

    /**
     * The cast fails unless the fragment was created through newInstance with a PermissionType
     * argument.
     */
    private val permissionType: PermissionType by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getSerializable(EXTRA_PERMISSION_TYPE) as PermissionType
    }

    /**
     * Assigned in onViewCreated. onResume and onPause use it, so both depend on the view having
     * been created.
     */
    private lateinit var bAction: Button

    // Set after a denied request, so the next attempt opens the app settings instead
    private var fineLocationDenied = false
    /**
     * Read only on Q and above, where background location is requested separately from fine
     * location.
     */
    private var backgroundLocationDenied = false

    private val fineLocationLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        fineLocationDenied = !isGranted
        checkPermission(showSettingsIfNotGranted = true)
    }

    private val fineAndCoarseLocationLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { results ->
        fineLocationDenied = results[Manifest.permission.ACCESS_FINE_LOCATION] != true
        // Only the fine result counts, so a grant of coarse location alone is treated as a denial.
        // Because the check runs again with settings allowed, a denial sends the user straight to
        // app settings. If fine location is granted on Q or above, the check goes on to request
        // background location.
        checkPermission(showSettingsIfNotGranted = true)
    }

    private val backgroundLocationLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        backgroundLocationDenied = !isGranted
        // Runs the check again without settings, so a denial stays silent. The flag then makes the
        // next button tap open app settings instead of asking the system again. A grant is
        // reported as true.
        checkPermission(showSettingsIfNotGranted = false)
    }

    private val notificationLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) {
        // A grant is reported as true here. A denial stays silent until the next button tap.
        checkPermission(false)
    }

    /**
     * Reports false to the host on back. The callback is enabled from creation.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            notifyListener(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = this,
            onBackPressedCallback = backPressedCallback,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.screen_permissions_explanation, container, false)

    @SuppressLint("InlinedApi")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val title: String
        val description: CharSequence
        val icon: Int
        val actionButtonLabel: Int
        // Each branch assigns all four values used below.
        when (permissionType) {
            PermissionType.BACKGROUND_LOCATION -> {
                title = getString(R.string.permission_explanation_background_location_title)
                // On R and above, the text includes the system label for the background permission
                // option, and markers delimit two bold ranges. Each search starts just past the
                // previous marker. If the start markers are at 4 and 20 and the end markers at 9
                // and 27, the ranges are 4..10 and 20..28. Adding 1 to each end includes the end
                // marker.
                description = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val backgroundPermissionOption = requireContext()
                        .packageManager
                        .backgroundPermissionOptionLabel

                    // The text marks two bold ranges with start and end markers
                    getString(
                        R.string.permission_explanation_background_location_android_text,
                        backgroundPermissionOption
                    ).let { description ->
                        var indexStart = description.indexOf(
                            getString(R.string.permission_explanation_background_location_android_bold),
                            startIndex = 0,
                        )
                        val indexEnd = description.indexOf(
                            getString(R.string.permission_explanation_background_location_android_end),
                            startIndex = indexStart + 1,
                        )

                        val secondIndexStart = description.indexOf(
                            getString(R.string.permission_explanation_background_location_android_bold),
                            indexEnd + 1,
                        )
                        val secondIndexEnd = description.indexOf(
                            getString(R.string.permission_explanation_background_location_android_end),
                            secondIndexStart + 1,
                        )

                        // Only the first start marker is checked; when it is missing, the text is
                        // shown plain.
                        if (indexStart > -1) {
                            boldRangesWithColor(
                                ctx = requireContext(),
                                text = description,
                                indexes = listOf(
                                    indexStart to (indexEnd + 1),
                                    secondIndexStart to (secondIndexEnd + 1),
                                )
                            )
                        } else {
                            description
                        }
                    }
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    // Same marker scheme with a single bold range. The value named indexStart is
                    // the resulting text, not an index.
                    val indexStart = getString(R.string.permission_explanation_background_location_android_10_text)
                        .let {
                            val start = getString(R.string.permission_explanation_background_location_android_bold)
                            val end = getString(R.string.permission_explanation_background_location_android_end)

                            val indexStart = it.indexOf(
                                start,
                                startIndex = 0,
                            )

                            val indexEnd = it.indexOf(
                                end,
                                startIndex = indexStart + 1,
                            )

                            if (indexStart > -1) {
                                boldRangeWithColor(
                                    ctx = requireContext(),
                                    text = it,
                                    boldStartIndex = indexStart,
                                    boldEndIndex = indexEnd + 1,
                                )
                            } else {
                                it
                            }
                        }

                    indexStart
                } else {
                    // Below Q, the text has no bold range.
                    getString(R.string.permission_explanation_background_location_android_9_text)
                }
                actionButtonLabel = R.string.permission_explanation_background_location_action
                icon = R.drawable.ic_rounded_map_marker
            }

            PermissionType.NOTIFICATIONS -> {
                title = getString(R.string.permission_explanation_notifications_title)
                description = getString(R.string.permission_explanation_notifications_text)
                actionButtonLabel = R.string.permission_explanation_notifications_action
                icon = R.drawable.ic_rounded_bell_notification
            }
        }

        // Also keeps the button in bAction for the click wiring and the insets.
        view.findViewById<Button>(R.id.action_button).apply {
            setText(actionButtonLabel)
            bAction = this
        }
        view.findViewById<ImageView>(R.id.icon).setImageDrawable(ContextCompat.getDrawable(requireContext(), icon))
        view.findViewById<TextView>(R.id.title).text = title
        view.findViewById<TextView>(R.id.description).text = description

        // Adds the navigation bar inset as bottom padding on the button.
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(bAction)
    }

    override fun onResume() {
        super.onResume()
        // The listener is set here and cleared in onPause, so taps are handled only while resumed.
        // The silent check on each resume reports a permission granted in a settings screen
        // without prompting again.
        bAction.setOnClickListener(::onActionClicked)
        checkPermission(showSettingsIfNotGranted = false)
    }

    override fun onPause() {
        super.onPause()
        bAction.setOnClickListener(null)
    }

    /**
     * With false, this only reports an existing grant. With true, it also requests the permission
     * or opens settings.
     */
    private fun checkPermission(showSettingsIfNotGranted: Boolean) {
        when (permissionType) {
            PermissionType.BACKGROUND_LOCATION -> requestBackgroundLocation(showSettingsIfNotGranted)
            PermissionType.NOTIFICATIONS -> requestNotificationPermission(showSettingsIfNotGranted)
        }
    }

    @SuppressLint("InlinedApi")
    private fun requestBackgroundLocation(showSettingsIfNotGranted: Boolean) {
        val hasFineLocation = requireContext().hasAllPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        // Below Q, fine location alone counts as background access. On Q and above, both
        // permissions are needed.
        val hasBackgroundLocation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasFineLocation && requireContext().hasAllPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            hasFineLocation
        }

        if (!hasFineLocation || !hasBackgroundLocation) {
            // Silent checks stop here when access is missing, so nothing is reported.
            if (!showSettingsIfNotGranted) {
                return
            }

            if (!hasFineLocation) {
                // If a rationale is due or the last request was denied, app settings open. The
                // flag is reset so that the attempt after that goes through the system dialog
                // again, unless a rationale is still due.
                if (shouldShowAllRationales(Manifest.permission.ACCESS_FINE_LOCATION) || fineLocationDenied) {
                    fineLocationDenied = false
                    openAppSettings()
                } else {
                    fineAndCoarseLocationLauncher.launch(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    )
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (backgroundLocationDenied) {
                    backgroundLocationDenied = false
                    openAppSettings()
                } else {
                    backgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                }
            } else {
                notifyListener(true)
            }
        } else {
            notifyListener(true)
        }
    }

    /**
     * Throws ClassCastException if the host activity does not implement Listener. It can run on
     * every resume while the permission stays granted.
     */
    private fun notifyListener(isGranted: Boolean) {
        (requireActivity() as Listener).onPermissionResult(isGranted)
    }

    private fun requestNotificationPermission(showSettingsIfNotGranted: Boolean) {
        // From Tiramisu on, this is a runtime permission. Before that, only the app notification
        // setting is checked.
        val isNotificationsEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().hasAllPermissions(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        }

        if (isNotificationsEnabled) {
            notifyListener(true)
            return
        }

        if (!showSettingsIfNotGranted) {
            return
        }

        // If a rationale is due, notification settings open; otherwise the system dialog is shown.
        // Before Tiramisu, there is no dialog, so settings always open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (shouldShowAllRationales(Manifest.permission.POST_NOTIFICATIONS)) {
                IntentHelper.openNotificationSettings(requireContext())
            } else {
                notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            IntentHelper.openNotificationSettings(requireContext())
        }
    }

    private fun onActionClicked(view: View) {
        checkPermission(showSettingsIfNotGranted = true)
    }

    /**
     * Opens this package's app details screen. When the user returns, onResume runs the silent
     * check, which reports a new grant.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireContext().packageName, null)
        }
        startActivity(intent)
    }

    interface Listener {
        fun onPermissionResult(isGranted: Boolean)
    }

    enum class PermissionType {
        BACKGROUND_LOCATION,
        NOTIFICATIONS,
    }

    companion object {

        /**
         * The enum goes into the bundle as a Serializable under EXTRA_PERMISSION_TYPE, and
         * permissionType reads it back.
         */
        fun newInstance(permissionType: PermissionType): PermissionsExplanationFragment {
            return PermissionsExplanationFragment().apply {
                arguments = bundleOf(
                    EXTRA_PERMISSION_TYPE to permissionType,
                )
            }
        }
    }
}
