package com.symetec

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.alnorel.android.R.string as StringRes

/**
 * Asks whether to save a zone that overlaps another one. The listener gets true when the user
 * saves anyway and false when the user goes back to editing.
 */
class VirtualFenceOverlapDialogFragment : DialogFragment() {

    private var onConfirmListener: ((Boolean) -> Unit)? = null

    fun setOnConfirmListener(listener: (Boolean) -> Unit) {
        onConfirmListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(StringRes.tracker_safety_zone_overlap_title)
            .setMessage(StringRes.tracker_safety_zone_overlap_message)
            .setPositiveButton(StringRes.core_save) { _, _ -> onConfirmListener?.invoke(true) }
            .setNegativeButton(StringRes.core_cancel) { _, _ -> onConfirmListener?.invoke(false) }
            .create()
}
