/*
 * Seek bar listener that reports only the final progress, once tracking stops. Changes during
 * dragging and programmatic progress changes are ignored.
 */
package com.alnorel.android.common.old

import android.widget.SeekBar

class SimpleSeekBarChangeListener(private val onNewValue: (value: Int) -> Unit)
    : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onNewValue(seekBar.progress)
    }
}
