/*
 * Shows unbind dialogs; its Factory builds a handler from a TrackerDeviceComponent.
 */
package com.symetec

interface DialogHandler {
    fun showDialog(dialog: UnbindTrackerDialogFragment)
    fun interface Factory {
        fun create(trackerComponent: TrackerDeviceComponent): DialogHandler
    }
}
