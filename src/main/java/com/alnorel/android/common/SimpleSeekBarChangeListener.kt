/*
 * Reports the seek bar's value only when a touch drag ends, so progress changes during the drag or
 * set from code produce no callback.
 */
package com.alnorel.android.common

import android.widget.SeekBar

class SimpleSeekBarChangeListener(private val onNewValue: (Int) -> Unit) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onNewValue(seekBar.progress)
    }
}
