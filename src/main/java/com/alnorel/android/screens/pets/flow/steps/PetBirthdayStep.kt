/*
 * Shows the pet birthday step: a header, a read-only field with the chosen date or a tap-to-choose
 * prompt, and a native date wheel that reports each pick through onBirthdaySelected. The field is
 * driven only by model.date and so follows it on each recomposition. The wheel is configured once
 * when its view is created and then keeps its own position.
 */
package com.alnorel.android.screens.pets.flow.steps

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelEditText
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.screens.pets.flow.steps.components.PetFlowStepHeader
import com.alnorel.android.screens.pets.flow.steps.components.AlnorelDateWheelLayout
import com.alnorel.android.screens.pets.profile.formatDate
import java.time.LocalDate

@Composable
internal fun PetBirthdayStep(
    petName: String,
    model: PetFlowStepUiModel.Birthday,
    onBirthdaySelected: (LocalDate) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        PetFlowStepHeader(
            R.drawable.ic_pet_birthday,
            stringResource(id = R.string.pet_flow_bd_ttl_birthday, petName),
            null,
            modifier = Modifier.fillMaxWidth()
        )

        val selectedDate = model.date
        // With no date chosen yet, the field shows the generic prompt instead of an empty value.
        val resolvedBirthdayText = selectedDate?.formatDate() ?: stringResource(R.string.general_btn_tap_to_choose)
        // The field is disabled and drops typed text, so the wheel is the only way to change the
        // date.
        AlnorelEditText(
            text = resolvedBirthdayText,
            onTextChanged = ::discardTextChange,
            enabled = false,
            singleLine = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = mediumSize
                ),
            hint = stringResource(R.string.pet_flow_bd_et_hint_birthday, petName)
        )

        // Takes the leftover height in the column so the wheel sits below the free space.
        Spacer(modifier = Modifier.weight(1f))
        // The factory builds and configures the wheel once, and update does nothing, so later
        // model changes never reset its range or position.
        AndroidView(
            factory = {
                createDateWheel(
                    model = model,
                    onDateSelected = onBirthdaySelected,
                    context = it
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(mediumSize),
            update = ::ignoreLayoutUpdate
        )
    }
}

private fun ignoreLayoutUpdate(@Suppress("UNUSED_PARAMETER") view: AlnorelDateWheelLayout) { /* noop */ }
private fun discardTextChange(@Suppress("UNUSED_PARAMETER") text: String) { /* noop */ }

private fun createDateWheel(
    model: PetFlowStepUiModel.Birthday,
    onDateSelected: (LocalDate) -> Unit,
    context: Context
): AlnorelDateWheelLayout = AlnorelDateWheelLayout(context).apply {
    // Each wheel selection becomes a LocalDate before it reaches the caller.
    setOnDateSelectedListener { year, month, dayOfMonth ->
        emitSelectedDate(onDateSelected, year, month, dayOfMonth)
    }
    // Limits picks to the range from startDate up to today. The wheel opens on the existing
    // birthday, or on today when none is set.
    setDateRange(
        start = model.startDate,
        end = model.todayDate,
        default = model.date ?: model.todayDate
    )
}

private fun emitSelectedDate(
    onDateSelected: (LocalDate) -> Unit,
    year: Int, month: Int, dayOfMonth: Int,
) {
    // LocalDate.of takes a 1-based month, so (2021, 3, 15) gives 2021-03-15. An impossible
    // combination such as month 13 throws DateTimeException.
    val date = LocalDate.of(year, month, dayOfMonth)
    onDateSelected(date)
}
