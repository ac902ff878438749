package com.symetec

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alnorel.android.R

/** Lets the user pick the day, week or month over which the activity is shown. */
class ActivityPeriodSelectionDialogFragment : DialogFragment() {

    private var onPeriodSelected: ((ActivityPeriod) -> Unit)? = null

    /** The callback is not kept across recreation; a recreated dialog reports nothing. */
    fun setOnPeriodSelected(callback: (ActivityPeriod) -> Unit) {
        onPeriodSelected = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val periods = ActivityPeriod.entries
        val labels = periods.map { getString(it.labelRes()) }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setItems(labels) { _, which -> onPeriodSelected?.invoke(periods[which]) }
            .create()
    }

    private fun ActivityPeriod.labelRes(): Int = when (this) {
        ActivityPeriod.DAY -> R.string.activity_period_day
        ActivityPeriod.WEEK -> R.string.activity_period_week
        ActivityPeriod.MONTH -> R.string.activity_period_month
    }

    companion object {
        fun newInstance(): ActivityPeriodSelectionDialogFragment = ActivityPeriodSelectionDialogFragment()
    }
}
