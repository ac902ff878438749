/*
 * Bottom sheet that sends the user to system settings for notification permission and closes once
 * it is granted. A TrackerPermissionsDelegate made in onAttach is driven by the lifecycle: state
 * receivers live from onStart to onStop, click listeners from onResume to onPause.
 */
package com.symetec

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment
import com.alnorel.tracker.common.permissions.TrackerPermissionsDelegate

/**
 * Bottom sheet that sends the user to the system settings to grant the tracker permissions.
 */
class PermissionsSheetDialogFragment : EdgeToEdgeBottomSheetDialogFragment<PermissionsSheetBinding>() {

    /**
     * Created in onAttach, which runs before onStart and onResume, so those callbacks can use it.
     */
    private lateinit var permissionsDelegate: TrackerPermissionsDelegate
    /**
     * Stays false until the settings button is clicked, so a sheet opened while notifications are
     * already granted is not dismissed on its first resume.
     */
    private var settingsRequested: Boolean = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): PermissionsSheetBinding {
        return PermissionsSheetBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        permissionsDelegate = TrackerPermissionsDelegate(
            activity = requireActivity(),
            fragmentManager = parentFragmentManager,
        )
    }

    override fun onPause() {
        super.onPause()
        with(binding) {
            settingsButton.setOnClickListener(null)
            cancelButton.setOnClickListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            settingsButton.setOnClickListener(::onSettingsClicked)
            cancelButton.setOnClickListener(::onCancelClicked)
        }
        // Runs before the state is read below, so the dismiss check uses the refreshed value.
        permissionsDelegate.refreshState()
        // Close the sheet once the user comes back from the settings with the permissions granted.
        if (settingsRequested && permissionsDelegate.observeState().value.notifications.isGranted) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        permissionsDelegate.registerStateReceivers()
    }

    override fun onStop() {
        super.onStop()
        permissionsDelegate.unregisterStateReceivers()
    }

    private fun onSettingsClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        settingsRequested = true
        permissionsDelegate.requestNotificationPermissions(TrackerPermissionsDelegate.DeniedStrategy.SHOW_SETTINGS)
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    companion object

}
