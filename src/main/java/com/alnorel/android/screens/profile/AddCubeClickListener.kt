package com.alnorel.android.screens.profile

import android.view.View

/**
 * The camera list's add-camera row: hands the tap to the list's click listener.
 */
class AddCubeClickListener(
    private val clickListener: CubesAdapter.CubeItemClickListener
) : View.OnClickListener {

    override fun onClick(view: View?) {
        clickListener.onAddCubeClicked()
    }
}
