/*
 * Runs a two-card picker for choosing CAM or CAM_V2. The state property shows or hides the
 * container, and tapping a card records the type and restyles both cards. The positive bottom
 * button passes the recorded type to the Listener. Because onPositiveClicked reads selectedType,
 * confirming does nothing until a card has been tapped.
 */
package com.alnorel.android.setup.screens.setup.camwififix

import android.view.View
import android.widget.Button
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.libstyle.view.BottomButtonsView
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor.CamType

class CamTypeSelectionViewDelegate(containerView: View, private val listener: Listener) {

    private val container: View = containerView.findViewById(R.id.setup_cam_type_selection_container)

    private val camOptionView: View = container.findViewById(R.id.setup_cam_option)
    private val camButton: Button = container.findViewById(R.id.setup_cam_button)
    private val camV2OptionView: View = container.findViewById(R.id.setup_cam_v2_option)
    private val camV2Button: Button = container.findViewById(R.id.setup_cam_v2_button)

    private val bottomButtons: BottomButtonsView = container.findViewById(R.id.setup_cam_type_button)

    /**
     * Null until the first card tap. Switching state to Hidden does not clear it, so a picker
     * shown again keeps the earlier choice.
     */
    private var selectedType: CamType? = null

    var state: State = State.Hidden
        set(value) {
            field = value
            when (value) {
                State.Hidden -> container.setVisibleOrGone(false)
                State.Shown -> {
                    container.setVisibleOrGone(true)

                    // Handlers are attached here rather than in the constructor. Each switch to
                    // Shown sets them again, and this class sets none before the first Shown.
                    camOptionView.setOnClickListener { onCamClicked(it) }
                    camV2OptionView.setOnClickListener { onCamV2Clicked(it) }
                    bottomButtons.setPositiveActionClickListener { onPositiveClicked(it) }
                }
            }
        }

    private fun selectCamType(camType: CamType) {
        selectedType = camType
        // The first selection enables the positive button, and nothing in this class disables it
        // afterwards.
        bottomButtons.setButtonEnabled(BottomButtonsView.ButtonType.POSITIVE, true)

        val selectedView: View
        val selectedButton: Button
        val unselectedView: View
        val unselectedButton: Button
        // Tapping CAM makes the CAM card and button the selected pair and the CAM_V2 ones the
        // unselected pair; CAM_V2 does the reverse.
        when (camType) {
            CamType.CAM -> {
                selectedView = camOptionView
                selectedButton = camButton
                unselectedView = camV2OptionView
                unselectedButton = camV2Button
            }
            CamType.CAM_V2 -> {
                selectedView = camV2OptionView
                selectedButton = camV2Button
                unselectedView = camOptionView
                unselectedButton = camButton
            }
        }

        selectedView.isSelected = true
        // getDimension returns pixels, so the chosen card is raised by that amount while the other
        // drops to 0 elevation.
        selectedView.elevation = container.resources.getDimension(R.dimen.com_alnorel_android_elevation_xxlarge)

        unselectedView.isSelected = false
        unselectedView.elevation = 0.0F

        selectedButton.text = selectedButton.context.getString(R.string.setup_you_pet_camera_selected)
        // Only the start slot gets the check icon, and 0 leaves the other slots empty. The
        // relative variant places the icon on the right in right-to-left layouts.
        selectedButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_blue_circle_check,
            0,
            0,
            0
        )

        unselectedButton.text = unselectedButton.context.getString(R.string.setup_you_pet_camera_select)
        // All zeros remove any check icon an earlier selection put on this card.
        unselectedButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            0,
            0
        )
    }

    private fun onCamClicked(view: View) {
        selectCamType(CamType.CAM)
    }

    private fun onCamV2Clicked(view: View) {
        selectCamType(CamType.CAM_V2)
    }

    private fun onPositiveClicked(view: View) {
        selectedType?.let { listener.onCamTypeConfirmed(it) }
    }

    interface Listener {
        fun onCamTypeConfirmed(camType: CamType)
    }

    sealed class State {
        object Hidden : State()
        object Shown : State()
    }
}
