/*
 * Declares a PopupWindow subclass that adds nothing but an empty companion object.
 */
package com.alnorel.android.screens.preview.tooltip

import android.widget.PopupWindow

class TooltipPopupWindow : PopupWindow() {

    companion object
}
