/*
 * Renders a tracker's light, sound, walk mode and lost-mode controls from a State and reports taps
 * to listener. render compares the new State with the previous one field by field and rebuilds
 * only the parts that changed, so the first call draws everything. Toggle taps never flip a view
 * themselves. They report the opposite of the current selection, and the view changes only when
 * render is called with the resulting state. Completing the lost-mode slider reports once and then
 * resets the slider.
 */
package com.alnorel.tracker.home.map.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.alnorel.android.libstyle.ext.HapticFeedbackType
import com.alnorel.android.libstyle.ext.performHapticFeedback
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.ncorti.slidetoact.SlideToActView
import com.alnorel.android.R.drawable as BatteryIconRes
import com.symetec.HomeUiState
import com.symetec.LightStatus
import com.symetec.LiveLocationDuration
import com.symetec.SoundStatus
import com.alnorel.android.R.string as StringRes
import com.alnorel.android.R.raw as TrackerAnimations
import com.alnorel.android.R.color as TrackerColors
import com.symetec.ViewTrackerMapControlsBinding

internal class TrackerMapControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ViewTrackerMapControlsBinding.inflate(LayoutInflater.from(context), this, true)

    @ColorInt
    private val enabledIconColor = ContextCompat.getColor(context, TrackerColors.slideIcon)
    /**
     * Alpha is 77 of 255, so the disabled icon is the enabled color at about 30% opacity.
     */
    @ColorInt
    private val disabledIconColor = ColorUtils.setAlphaComponent(enabledIconColor, 77)
    @ColorInt
    private val enabledTextColor = ContextCompat.getColor(context, TrackerColors.slideText)
    @ColorInt
    private val disabledTextColor = ContextCompat.getColor(context, TrackerColors.slideTextDisabled)

    var listener: Listener? = null
    /**
     * Holds the previously rendered state. It is null until the first render, which makes every
     * change check in render pass.
     */
    private var state: State? = null

    init {
        binding.vLight.setOnClickListener(::onLightClick)
        binding.vSound.setOnClickListener(::onSoundClick)
        binding.vWalkMode.setOnClickListener(::onWalkModeClick)
        binding.slideLostMode.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
            override fun onSlideComplete(view: SlideToActView) {
                listener?.onSlideComplete()
                // Resets the slider to not completed so it can be slid again.
                binding.slideLostMode.setCompleted(false, true)
            }
        }
    }

    private fun onLightClick(view: View) {
        // Requests the opposite of the shown selection and leaves isSelected for render to update.
        listener?.onLightToggled(!view.isSelected)
        view.performHapticFeedback(HapticFeedbackType.BUTTON_CLICK)
    }

    private fun onSoundClick(view: View) {
        listener?.onSoundToggled(!view.isSelected)
        view.performHapticFeedback(HapticFeedbackType.BUTTON_CLICK)
    }

    private fun onWalkModeClick(view: View) {
        listener?.onWalkModeToggled(!view.isSelected)
        view.performHapticFeedback(HapticFeedbackType.BUTTON_CLICK)
    }

    private fun updateWalkMode(walkModeState: HomeUiState.HomeData.WalkModeState) {
        // Enabling already counts as active, so the tile looks on while the mode starts.
        val enablingOrEnabled =
            walkModeState is HomeUiState.HomeData.WalkModeState.Enabling || walkModeState is HomeUiState.HomeData.WalkModeState.Enabled
        val activated = enablingOrEnabled
        binding.vWalkMode.isSelected = activated
        // The tile is clickable only in the settled Enabled and Disabled states, so taps are
        // ignored while Enabling.
        binding.vWalkMode.isEnabled =
            walkModeState is HomeUiState.HomeData.WalkModeState.Enabled || walkModeState is HomeUiState.HomeData.WalkModeState.Disabled

        binding.ivWalkMode.setImageResource(
            if (activated) BatteryIconRes.icWalkModeOn
            else BatteryIconRes.icWalkModeOff
        )
        binding.tvWalkMode.run {
            isSelected = activated
            setText(
                when (walkModeState) {
                    HomeUiState.HomeData.WalkModeState.Disabled -> StringRes.walkModeOff
                    is HomeUiState.HomeData.WalkModeState.Enabled -> if (walkModeState.isDisabling) StringRes.stopping else StringRes.walkModeOn
                    HomeUiState.HomeData.WalkModeState.Enabling -> StringRes.starting
                }
            )
        }
    }

    fun render(newState: State) {
        val oldState = state
        state = newState

        if (newState.lightStatus != oldState?.lightStatus) {
            // STARTING is shown as selected, like ON, and STOPPING is shown as off, like OFF.
            binding.vLight.isSelected =
                newState.lightStatus == LightStatus.ON || newState.lightStatus == LightStatus.STARTING
            binding.lavLight.setAnimation(
                when (newState.lightStatus) {
                    LightStatus.STOPPING -> TrackerAnimations.light_off
                    LightStatus.STARTING -> TrackerAnimations.light_starting
                    LightStatus.OFF -> TrackerAnimations.light_off
                    LightStatus.ON -> TrackerAnimations.light_on
                }
            )
            // The animation is replaced and replayed on every light status change.
            binding.lavLight.playAnimation()
            binding.tvLight.isSelected =
                newState.lightStatus == LightStatus.ON || newState.lightStatus == LightStatus.STARTING
            binding.tvLight.text = binding.tvLight.context.getString(
                when (newState.lightStatus) {
                    LightStatus.STOPPING -> StringRes.stopping
                    LightStatus.STARTING -> StringRes.starting
                    LightStatus.OFF -> StringRes.lightOff
                    LightStatus.ON -> StringRes.lightOn
                }
            )
        }
        if (newState.soundStatus != oldState?.soundStatus) {
            binding.vSound.isSelected =
                newState.soundStatus == SoundStatus.ON || newState.soundStatus == SoundStatus.STARTING
            binding.lavSound.setAnimation(
                when (newState.soundStatus) {
                    SoundStatus.STOPPING -> TrackerAnimations.sound_off
                    SoundStatus.STARTING -> TrackerAnimations.sound_starting
                    SoundStatus.OFF -> TrackerAnimations.sound_off
                    SoundStatus.ON -> TrackerAnimations.sound_on
                }
            )
            binding.lavSound.playAnimation()
            binding.tvSound.isSelected =
                newState.soundStatus == SoundStatus.ON || newState.soundStatus == SoundStatus.STARTING
            binding.tvSound.text = binding.tvSound.context.getString(
                when (newState.soundStatus) {
                    SoundStatus.STOPPING -> StringRes.stopping
                    SoundStatus.STARTING -> StringRes.starting
                    SoundStatus.OFF -> StringRes.soundOff
                    SoundStatus.ON -> StringRes.soundOn
                }
            )
        }
        if (newState.walkModeState != oldState?.walkModeState) {
            updateWalkMode(newState.walkModeState)
        }
        // oldState.isInWifiZone needs no safe call because the first check is false only when
        // oldState is non-null.
        if (newState.lostModeStatus != oldState?.lostModeStatus || newState.isInWifiZone != oldState.isInWifiZone) {
            binding.slideLostMode.run {
                // The slider appears only while lostModeStatus is OFF. Inside a Wi-Fi zone it
                // stays visible but disabled, with dimmed colors and the hint group shown.
                setVisibleOrGone(newState.lostModeStatus == LiveLocationDuration.OFF)
                isEnabled = !newState.isInWifiZone
                // isEnabled is read back after the assignment above, so within this block the
                // colors follow the Wi-Fi flag.
                iconColor = if (isEnabled) enabledIconColor else disabledIconColor
                textColor = if (isEnabled) enabledTextColor else disabledTextColor
            }
            // The hint is shown exactly when the slider is disabled.
            binding.gLostModeHint.setVisibleOrGone(newState.isInWifiZone)
        }
        if (newState.petName != oldState?.petName) {
            // Both texts take the pet name as a format argument and are set only when the name
            // changes.
            binding.slideLostMode.text = context.getString(StringRes.lostModeSlideText, newState.petName)
            binding.tvLostModeHint.text = context.getString(StringRes.lostModeHintText, newState.petName)
        }
    }

    interface Listener {
        fun onSlideComplete()
        fun onWalkModeToggled(isEnabled: Boolean)
        fun onSoundToggled(isEnabled: Boolean)
        fun onLightToggled(isEnabled: Boolean)
    }

    /**
     * Its fields are compared one by one in render, so changing one field updates only the
     * controls that read it.
     */
    data class State(
        val lightStatus: LightStatus,
        val soundStatus: SoundStatus,
        val walkModeState: HomeUiState.HomeData.WalkModeState,
        val lostModeStatus: LiveLocationDuration,
        val petName: String,
        val isInWifiZone: Boolean
    )

}
