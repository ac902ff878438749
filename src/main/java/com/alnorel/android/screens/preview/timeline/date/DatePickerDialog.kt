/*
 * Shows a Material calendar picker that only allows days within a range and passes the chosen
 * value to a callback. Each call to show builds and shows a new picker from the constructor
 * values, so one instance can be shown more than once.
 */
package com.alnorel.android.screens.preview.timeline.date

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.alnorel.android.R

class DatePickerDialog(
    private val selectedPoint: Long,
    private val fromPoint: Long,
    private val beforePoint: Long,
    private val onDateSelected: (Long) -> Unit,
) {

    fun show(fragmentManager: FragmentManager) {

        val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
        // A day is enabled only if both validators accept it: not earlier than fromPoint and not
        // later than beforePoint.
        val validator = CompositeDateValidator.allOf(
            listOf(
                DateValidatorPointForward.from(fromPoint),
                DateValidatorPointBackward.before(beforePoint),
            )
        )

        builder.setCalendarConstraints(CalendarConstraints.Builder().setValidator(validator).build())
        // The day highlighted when the picker opens; it is in the same millisecond form the picker
        // returns as its selection.
        builder.setSelection(selectedPoint)
        builder.setTheme(R.style.Widget_ThemeOverlay_MaterialDatePicker)
        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)

        val picker = builder.build()
        // The selection is nullable, and requireNotNull throws if the positive button is pressed
        // with no day chosen.
        picker.addOnPositiveButtonClickListener { onDateSelected(requireNotNull(picker.selection)) }
        // A null tag means the fragment cannot be looked up by tag later.
        picker.show(fragmentManager, null)
    }


}
