package com.symetec

import com.google.android.material.slider.Slider

/**
 * The history sliders' value listener: [listener] hears the values the user picks; null removes it.
 */
fun Slider.setValueChangeListener(listener: ((Float) -> Unit)?) {
    clearOnChangeListeners()
    if (listener != null) {
        addOnChangeListener { _, value, fromUser -> if (fromUser) listener(value) }
    }
}

/** Sets the range [from]..[to] in steps of [stepSize] and the [value] within it. */
fun Slider.setValueAndRange(value: Float, from: Float, to: Float, stepSize: Float) {
    // The slider needs a range of at least one step: a single point gets the range of one step.
    valueFrom = from
    valueTo = maxOf(to, from + stepSize)
    this.stepSize = stepSize
    this.value = value
}

/** [setValueAndRange] for point indexes. */
fun Slider.setValues(value: Int, from: Float, to: Int, stepSize: Float) =
    setValueAndRange(value.toFloat(), from, to.toFloat(), stepSize)
