/*
 * Asks whether to keep a motion zone, in a dialog that takes no input focus and hides the system
 * bars. In onStart the window is sized to half the screen width with a transparent background. The
 * positive action just dismisses the dialog. The negative action posts a fragment result with true
 * under a fixed request key. The binding lives from onViewCreated to onDestroyView, and the
 * accessor throws outside that span.
 */
package com.alnorel.android.play.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.alnorel.android.R
import com.alnorel.android.databinding.DialogKeepMotionZoneConfirmationBinding
import com.alnorel.android.extensions.hideSystemBars

internal class KeepMotionZoneConfirmationDialog : DialogFragment(R.layout.dialog_keep_motion_zone_confirmation) {

    private var _binding: DialogKeepMotionZoneConfirmationBinding? = null

    private val binding
        get() = requireNotNull(_binding)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        dialog.window?.let { hideSystemBars(it) }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = this.requireContext().resources.displayMetrics
        // On a 1080-pixel-wide display this gives 540.0, truncated to 540 pixels; the height wraps
        // the content.
        val dialogWidth = displayMetrics.widthPixels * 0.5
        dialog?.window?.setLayout(dialogWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The default dialog window background is replaced, so only what the layout itself draws
        // is visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = DialogKeepMotionZoneConfirmationBinding.bind(view)

        // Positive keeps the zone by simply closing the dialog.
        binding.buttons.setPositiveActionClickListener(::dismissDialog)
        binding.buttons.setNegativeActionClickListener(::notifyRemoveMotionZone)
    }

    private fun dismissDialog(view: View) {
        dismiss()
    }

    /**
     * Only posts the result; this method does not dismiss the dialog.
     */
    private fun notifyRemoveMotionZone(view: View) {
        setFragmentResult(
            REMOVE_MOTION_ZONE_REQUEST_KEY,
            bundleOf(REMOVE_MOTION_ZONE_RESULT_KEY to true)
        )
    }

    companion object {
        private const val REMOVE_MOTION_ZONE_REQUEST_KEY = "REMOVE_MOTION_ZONE_REQUEST_KEY"
        private const val REMOVE_MOTION_ZONE_RESULT_KEY = "REMOVE_MOTION_ZONE_RESULT_KEY"
    }
}
