package com.alnorel.android.screens.preview.timeline.stickyadapter.topnavigation

/**
 * A listener notified by [TopNavigationNotifierItemDecorator] when the top navigation header is shown or hidden.
 */
interface TopNavigationHeaderVisibilityListener {

    /**
     * Both are called on every draw pass, not only when the state changes.
     */
    fun onHeaderHidden()

    fun onHeaderShown()
}
