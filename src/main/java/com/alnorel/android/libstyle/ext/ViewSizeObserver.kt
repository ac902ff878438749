package com.alnorel.android.libstyle.ext

import android.view.View
import android.view.ViewTreeObserver

// Reports the view size once it has been measured, then unregisters itself.
class ViewSizeObserver : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Both must be assigned before registering, or the first layout pass throws.
     */
    lateinit var view: View
    lateinit var callback: (height: Int, width: Int) -> Unit

    override fun onGlobalLayout() {
        // Layout passes can run before measurement; waiting for nonzero sizes avoids reporting
        // zero.
        if (view.measuredHeight > 0 && view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback.invoke(view.height, view.width)
        }
    }
}
