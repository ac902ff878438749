package com.alnorel.android.screens.profile

import com.alnorel.android.model.CubeModel

/**
 * Runs the tapped camera's menu action (play, preview or settings) when its menu closes through
 * the action.
 */
class CubeMenuDismissCallback(
    private val listener: CubesAdapter.CubeItemClickListener,
    private val cube: CubeModel,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        listener.onCubeMenuClicked(position)
    }
}
