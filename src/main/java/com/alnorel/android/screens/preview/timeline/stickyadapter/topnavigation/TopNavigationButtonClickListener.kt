package com.alnorel.android.screens.preview.timeline.stickyadapter.topnavigation

/**
 * A contract for providing actions for visible buttons of a [TopNavigationViewHolder].
 */
interface TopNavigationButtonClickListener {

    /**
     * Called on each filter icon tap. The tapped view is not passed.
     */
    fun onFilterClicked()

    fun onAlexaClicked()
}
