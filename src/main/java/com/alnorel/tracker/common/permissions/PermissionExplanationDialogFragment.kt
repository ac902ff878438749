/*
 * Shows a dialog explaining why the tracker needs Bluetooth or location permission. Which of the
 * two it explains comes from a PermissionType argument stored by newInstance. onViewCreated picks
 * the icon, title, description and button label from that type. The positive button asks
 * TrackerPermissionsDelegate to request the matching permissions, using the SHOW_SETTINGS denied
 * strategy. Each resume refreshes the delegate's state and closes the dialog once that permission
 * is granted. The delegate is built in onAttach, and every later lifecycle callback here relies on
 * it existing.
 */
package com.alnorel.tracker.common.permissions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.alnorel.android.R.drawable as DrawableRes
import com.symetec.PermissionExplanationBinding
import com.alnorel.android.R.string as StringRes
import com.alnorel.android.R.style as ThemeRes
import com.alnorel.android.libstyle.dialog.AlnorelDialogFragment

internal class PermissionExplanationDialogFragment : AlnorelDialogFragment<PermissionExplanationBinding>() {

    /**
     * Read once, on first use, from the arguments. NONE skips synchronization, so this must be
     * read from a single thread; the lifecycle and click callbacks that read it all run on the
     * main thread.
     */
    private val permissionType by lazy(LazyThreadSafetyMode.NONE, ::readPermissionType)
    /**
     * Assigned in onAttach. Any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionsDelegate: TrackerPermissionsDelegate

    /**
     * Requests only the permission group that matches permissionType. Both branches pass
     * SHOW_SETTINGS as the denied strategy.
     */
    private val onPositiveButtonClick = View.OnClickListener {
        when (permissionType) {
            PermissionType.BLUETOOTH -> {
                permissionsDelegate.requestBluetoothPermissions(
                    deniedStrategy = TrackerPermissionsDelegate.DeniedStrategy.SHOW_SETTINGS
                )
            }

            PermissionType.LOCATION -> {
                permissionsDelegate.requestLocationPermissions(
                    deniedStrategy = TrackerPermissionsDelegate.DeniedStrategy.SHOW_SETTINGS
                )
            }
        }
    }

    private val onCloseClick = View.OnClickListener {
        dismiss()
    }

    enum class PermissionType {
        BLUETOOTH,
        LOCATION
    }

    override fun getTheme() = ThemeRes.explanationDialog

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): PermissionExplanationBinding {
        return PermissionExplanationBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built here because requireActivity() and parentFragmentManager are only usable once the
        // fragment is attached. onStart, onResume and the button listener all expect it to exist.
        permissionsDelegate = TrackerPermissionsDelegate(
            activity = requireActivity(),
            fragmentManager = parentFragmentManager,
        )
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed while paused, so a tap cannot start a permission request when
        // the dialog is not in the foreground. onResume sets it again.
        binding.buttons.setPositiveActionClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.buttons.setPositiveActionClickListener(onPositiveButtonClick)
        // State is refreshed before the check, so a grant made elsewhere, such as in system
        // settings, is seen on return. The dialog then closes because there is nothing left to
        // explain.
        permissionsDelegate.refreshState()
        when (permissionType) {
            PermissionType.BLUETOOTH -> {
                if (permissionsDelegate.observeState().value.bluetooth.isGranted) {
                    dismiss()
                }
            }
            PermissionType.LOCATION -> {
                if (permissionsDelegate.observeState().value.location.isGranted) {
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregisterStateReceivers in onStop, so the receivers are only registered
        // between start and stop.
        permissionsDelegate.registerStateReceivers()
    }

    override fun onStop() {
        super.onStop()
        permissionsDelegate.unregisterStateReceivers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(StringRes.permissionsToolbarTitle)
        binding.toolbar.setNavigationOnClickListener(onCloseClick)
        binding.icon.setImageResource(
            when (permissionType) {
                PermissionType.BLUETOOTH -> DrawableRes.bluetoothPermissionIcon
                PermissionType.LOCATION -> DrawableRes.locationPermissionIcon
            }
        )
        binding.titleView.setText(
            when (permissionType) {
                PermissionType.BLUETOOTH -> StringRes.bluetoothPermissionTitle
                PermissionType.LOCATION -> StringRes.locationPermissionTitle
            }
        )
        binding.descriptionView.setText(
            when (permissionType) {
                PermissionType.BLUETOOTH -> StringRes.bluetoothPermissionDescription
                PermissionType.LOCATION -> StringRes.locationPermissionDescription
            }
        )
        binding.buttons.setPositiveButtonText(
            when (permissionType) {
                PermissionType.BLUETOOTH -> StringRes.bluetoothPermissionButton
                PermissionType.LOCATION -> StringRes.locationPermissionButton
            }
        )
    }

    private fun readPermissionType(): PermissionType {
        // requireArguments throws if no arguments were set, and the cast fails if the key is
        // absent or holds another type. Instances must therefore come from newInstance.
        return requireArguments().getSerializable(KEY_PERMISSION_TYPE) as PermissionType
    }

    companion object {

        private const val KEY_PERMISSION_TYPE = "KEY_PERMISSION_TYPE"

        /**
         * The enum is stored as a Serializable in the fragment arguments, which survive
         * recreation, so readPermissionType still finds it after a restore.
         */
        fun newInstance(permissionType: PermissionType): DialogFragment {
            return PermissionExplanationDialogFragment().apply {
                arguments = bundleOf(KEY_PERMISSION_TYPE to permissionType)
            }
        }
    }
}
