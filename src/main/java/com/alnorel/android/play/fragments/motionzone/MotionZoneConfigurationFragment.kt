/*
 * Edits a camera's motion-detection zone drawn over a live video preview. onCreate injects
 * dependencies keyed by the cube id, and onStart registers a surface callback that starts playback
 * once the preview surface exists. The first decoded frame triggers a zone request, sent to the
 * view model with the mask view's dimensions and rotation degrees once the mask is laid out. User
 * actions (switch, mask edits, buttons, dialogs) become view-model events; state pushes the zone
 * into the switch and mask, while one-off effects show dialogs and snackbars or leave the screen.
 * onStop removes the surface callback and releases the play controller.
 */
package com.alnorel.android.play.fragments.motionzone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.IntRange
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.symetec.PlottLogger
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.databinding.DialogMotionZoneSavingConfirmationBinding
import com.alnorel.android.databinding.FragmentMotionZoneConfigurationBinding
import com.alnorel.android.extensions.hideSystemBars
import com.alnorel.android.extensions.simplifyRatio
import com.alnorel.android.helpers.setAspectRatio
import com.alnorel.android.libstyle.view.AlnorelSnackbarFactory
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.viewModelsFromProvider
import com.alnorel.android.play.PlayActivity
import com.alnorel.android.play.controllers.AudioStreamSettings
import com.alnorel.android.play.controllers.PlayController
import com.alnorel.android.play.controllers.VideoStreamSettings
import com.alnorel.android.play.fragments.PlayScreenFragment
import com.alnorel.android.screens.navigation.NavigationOrigin
import com.alnorel.android.screens.play.NativeWindowTransform
import com.alnorel.android.screens.play.pantilt.PtControlsHandler
import com.alnorel.android.screens.play.pantilt.PtLimitReachedController
import javax.inject.Inject

class MotionZoneConfigurationFragment : PlayScreenFragment() {

    @Inject
    lateinit var playController: PlayController
    @Inject
    lateinit var viewModelProvider: Provider<MotionZoneConfigurationViewModel>
    @Inject
    lateinit var ptLimitController: PtLimitReachedController
    @Inject
    lateinit var ptControlsHandler: PtControlsHandler

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, including for dialog buttons or layout listeners that fire later.
     */
    private var _binding: FragmentMotionZoneConfigurationBinding? = null
    private val binding: FragmentMotionZoneConfigurationBinding
        get() = requireNotNull(_binding)

    /**
     * Kept so onStop can remove a callback that never started playback; surfaceCreated sets it to
     * null once it has removed itself.
     */
    private var surfaceCallback: SurfaceHolder.Callback? = null

    private val viewModel: MotionZoneConfigurationViewModel
            by viewModelsFromProvider { viewModelProvider }

    /**
     * Read from the arguments on each access; null when the argument is missing. It is only passed
     * on inside GetMotionZone.
     */
    private val navigationOrigin: NavigationOrigin?
        get() = BundleCompat.getSerializable(
            requireArguments(),
            EXTRA_NAVIGATION_SOURCE,
            NavigationOrigin::class.java
        )

    /**
     * Falls back to -1 when the argument is missing, although createFragment asks for 1 or more.
     * It is read during onCreate, so the arguments must already be set then, or requireArguments
     * throws.
     */
    private val cubeId: Long
        get() = requireArguments().getLong(EXTRA_CUBE_ID, -1)

    /**
     * Both stay null until their setters are called, and surfaceCreated requires both, so callers
     * must set them before the preview surface is created.
     */
    private var videoStreamSettings: VideoStreamSettings? = null
    private var audioStreamSettings: AudioStreamSettings? = null

    fun setVideoStreamSettings(videoSettings: VideoStreamSettings) {
        videoStreamSettings = videoSettings
    }

    fun setAudioStreamSettings(audioStreamSettings: AudioStreamSettings) {
        this.audioStreamSettings = audioStreamSettings
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which uses the injected playController and the view model
        // built from the injected provider.
        injectDependencies()
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMotionZoneConfigurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Pairs with the attach in updatePanTiltVisibility; detach runs whether or not attach ever
        // did.
        ptLimitController.detach()
    }

    @Override
    override fun onStart() {
        super.onStart()
        PlottLogger.debug(TAG) { "onStart()" }
        // A fresh callback per start, so each start can begin playback once.
        surfaceCallback = SurfaceHolderCallback()
        binding.previewSurface.holder.addCallback(surfaceCallback)
    }

    @Override
    override fun onStop() {
        PlottLogger.debug(TAG) { "onStop()" }
        // Only a callback that is still registered gets removed here: one that returned early or
        // never fired. After playback started, the field is null and nothing is removed.
        binding.previewSurface.holder?.let { holder ->
            surfaceCallback?.let { holder.removeCallback(it) }
        }
        // Release happens before super.onStop, on every stop.
        releasePlayController()
        super.onStop()
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onStart, so the frame and size callbacks are set before
        // onStart registers the surface callback that starts playback.
        setupListeners()
        setupPlayCallbacks()
        collectUiState(viewModel) { state ->
            collectState(state)
        }
        collectUiEffect(viewModel) { effect ->
            collectEffect(effect)
        }
    }

    private fun setupListeners() {
        // The view model decides between leaving at once and asking first, replying through an
        // effect.
        binding.imageView.setOnClickListener { viewModel.sendEvent(Event.OnBackClick) }
        // The dialog is not shown directly: the view model answers with an effect that carries the
        // current zone name.
        binding.primaryFab.setOnClickListener { viewModel.sendEvent(Event.ShowMotionZoneSavingConfirmationDialog) }
        // Deletion is confirmed locally before RemoveMotionZone is sent.
        binding.secondaryFab.setOnClickListener { showDeleteConfirmationDialog() }
        binding.enableSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only react to changes made by the user, not to programmatic updates
            if (buttonView.isPressed) viewModel.sendEvent(Event.ToggleOnOffSwitch(isChecked))
        }
        // Vertices reach the view model only when a touch gesture finishes, not on every move.
        binding.motionZoneMaskView.onTouchEventFinished = {
            viewModel.sendEvent(Event.UpdateMotionZoneVertices(binding.motionZoneMaskView.motionZone))
        }
        binding.panTiltControls.controlClickListener = ptControlsHandler
    }

    private fun setupPlayCallbacks() {
        with(playController) {
            // The laser starts off. Loading the zone waits until the stream
            // reports it has started.
            setInitialLaserEnabled(false)
            // The zone is requested only once the stream delivers its first frame, so the video
            // size and transform used below come from the running stream.
            firstFrameCallback = {
                requestMotionZone()
            }
            // Keeps the preview frame's shape in step with later video size changes.
            sizeChangedCallback = { width, height ->
                applyAspectRatio(width, height)
            }
        }
    }

    private fun collectState(state: State) {
        with(state) {
            // A null zone leaves the switch and mask untouched; pan-tilt visibility is still
            // applied below.
            motionZone?.let { zone ->
                binding.enableSwitch.isChecked = zone.enabled

                with(binding.motionZoneMaskView) {
                    // The mask needs its final size before vertices can be placed. If it is not
                    // laid out yet or a layout is pending, a one-shot listener applies the zone
                    // after the next layout pass and then removes itself.
                    if (isLaidOut && !isLayoutRequested) {
                        motionZone = zone.vertices
                    } else {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                view.removeOnLayoutChangeListener(this)
                                binding.motionZoneMaskView.motionZone = zone.vertices
                            }
                        })
                    }
                }
            }

            updatePanTiltVisibility(hasPanTiltCapability)
        }
    }

    private fun collectEffect(effect: Effect) {
        // Each effect maps to exactly one UI action; the dialog effect is the only one carrying
        // data.
        when (effect) {
            is Effect.ShowMotionZoneSavingConfirmationDialog ->
                showSavingConfirmationDialog(effect.motionZoneName)

            Effect.ShowMotionZoneExitConfirmationDialog -> showExitConfirmationDialog()
            Effect.ShowMotionZoneEnabledSnackBar -> showEnabledSnackBar()
            Effect.ShowMotionZoneDisabledSnackBar -> showDisabledSnackBar()
            Effect.ShowMotionZoneDeletionErrorSnackBar -> showDeletionErrorSnackBar()
            Effect.ShowMotionZoneSavingErrorSnackBar -> showSavingErrorSnackBar()
            Effect.NavigateBack -> navigateBack()
        }
    }

    private fun injectDependencies() {
        // The host activity is cast to PlayActivity for its three components; any other host
        // throws ClassCastException. The cube id is handed to the component so the injected
        // objects are tied to that cube.
        DaggerMotionZoneConfigurationComponent.factory().create(
            (requireActivity() as PlayActivity).getAlnorelApplicationComponent(),
            (requireActivity() as PlayActivity).getGameComponent(),
            (requireActivity() as PlayActivity).getMappersComponent(),
            cubeId
        ).inject(this)
    }

    private fun requestMotionZone() {
        // The aspect ratio is applied first. If that leaves a layout pending, the check below
        // defers the request, so motionZoneDimensions is read after the frame takes its new shape.
        applyAspectRatio(playController.getVideoWidth(), playController.getVideoHeight())
        with(binding.motionZoneMaskView) {
            if (isLaidOut && !isLayoutRequested) {
                // The rotation degrees go with the dimensions so the view model can relate mask
                // coordinates to the rotated video.
                viewModel.sendEvent(
                    Event.GetMotionZone(
                        motionZoneDimensions,
                        playController.nativeWindowTransform.degrees,
                        navigationOrigin
                    )
                )
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        viewModel.sendEvent(
                            Event.GetMotionZone(
                                motionZoneDimensions,
                                playController.nativeWindowTransform.degrees,
                                navigationOrigin
                            )
                        )
                    }
                })
            }
        }
    }

    private fun updatePanTiltVisibility(hasPanTiltCapability: Boolean) {
        // Hides the controls when the camera lacks pan-tilt, and attaches the limit controller
        // only when it has it.
        binding.panTiltControls.isVisible = hasPanTiltCapability
        if (hasPanTiltCapability) {
            ptLimitController.attach(binding.panTiltControls)
        }
    }

    private fun applyAspectRatio(width: Int, height: Int) {
        // For a 90 or 270 degree transform the two parts swap. For example, a ratio of 16 to 9
        // under ROTATE_90 becomes 9 to 16, giving the preview frame a portrait shape. Other
        // transforms keep the order.
        val (widthRatio, heightRatio) = simplifyRatio(width, height)
        val ratioPair = if (playController.nativeWindowTransform == NativeWindowTransform.ANATIVEWINDOW_TRANSFORM_ROTATE_90 ||
            playController.nativeWindowTransform == NativeWindowTransform.ANATIVEWINDOW_TRANSFORM_ROTATE_270
        ) {
            heightRatio to widthRatio
        } else {
            widthRatio to heightRatio
        }
        // Only the preview frame inside the content layout is constrained to this ratio.
        binding.contentLayout.setAspectRatio(binding.previewFrame.id, ratioPair)
    }

    private fun showDeleteConfirmationDialog() {
        val dialog = AlertDialog.Builder(requireActivity())
            .setMessage(R.string.PLAY_motion_zone_config_delete_confirmation)
            .setPositiveButton(R.string.PLAY_motion_zone_config_delete_confirm) { _, _ ->
                viewModel.sendEvent(
                    Event.RemoveMotionZone(
                        binding.motionZoneMaskView.motionZoneDimensions
                    )
                )
            }
            .setNegativeButton(R.string.PLAY_motion_zone_config_delete_cancel, null)
            .create()
        // The window is not focusable and its system bars are hidden. The dialog has only buttons,
        // so it needs no key input.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        dialog.window?.let { hideSystemBars(it) }
        dialog.show()
    }

    private fun showSavingConfirmationDialog(motionZoneName: String) {
        // The custom view holds the name field. This dialog is not made unfocusable, so the
        // keyboard can reach the field, and the bars are hidden again on dismiss.
        val dialogBinding = DialogMotionZoneSavingConfirmationBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireActivity())
            .setView(dialogBinding.root)
            .setMessage(R.string.PLAY_motion_zone_config_save_confirmation)
            .setPositiveButton(R.string.PLAY_motion_zone_config_save_confirm) { _, _ ->
                viewModel.sendEvent(
                    Event.SaveMotionZone(
                        binding.motionZoneMaskView.motionZone,
                        binding.motionZoneMaskView.motionZoneDimensions,
                        playController.nativeWindowTransform.degrees
                    )
                )
            }
            .setNegativeButton(R.string.PLAY_motion_zone_config_save_cancel, null)
            .setOnDismissListener {
                // Safe-called because the fragment may no longer be attached when the dialog
                // closes.
                activity?.window?.let { hideSystemBars(it) }
            }
            .create()
        // The positive button exists only after show, so its initial state is set here. A blank
        // starting name leaves Save disabled.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .isEnabled = motionZoneName.isNotBlank()
        }
        dialogBinding.input.apply {
            // The text is set before the watcher is added, so the starting name is not echoed back
            // as a SetMotionZoneName event.
            setText(motionZoneName)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Every edit sends the full name. Save stays enabled only for non-blank text,
                    // so a name of only spaces disables it.
                    s?.let { viewModel.sendEvent(Event.SetMotionZoneName(it.toString())) }
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .isEnabled = s?.isNotBlank() ?: false
                }
            })

        }
        dialog.show()
    }

    private fun showExitConfirmationDialog() {
        // Saving reuses the view model's confirmation flow; discarding ends play without sending
        // anything.
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.PLAY_motion_zone_config_exit_title)
            .setMessage(R.string.PLAY_motion_zone_config_exit_subtitle)
            .setPositiveButton(R.string.PLAY_motion_zone_config_exit_save) { _, _ ->
                viewModel.sendEvent(Event.ShowMotionZoneSavingConfirmationDialog)
            }
            .setNegativeButton(R.string.PLAY_motion_zone_config_exit_discard) { _, _ ->
                playInterface.onPlayFinished()
            }
            .setOnDismissListener {
                // Hides the system bars again after the dialog closes.
                hideSystemBars(requireActivity().window)
            }
            .create()
            .show()
    }

    private fun showEnabledSnackBar() {
        // Enabled and disabled use the same warning type and icon and differ only in text.
        AlnorelSnackbarFactory.createSnackbar(
            binding.root,
            getString(R.string.PLAY_motion_zone_enabled),
            R.drawable.unavailable_default_ic,
            -1,
            InlinedNotification.Type.WARNING,
            InlinedNotification.WidthType.WRAP_CONTENT,
            R.dimen.normal_padding
        ).show()
    }

    private fun showDisabledSnackBar() {
        AlnorelSnackbarFactory.createSnackbar(
            binding.root,
            getString(R.string.PLAY_motion_zone_disabled),
            R.drawable.unavailable_default_ic,
            -1,
            InlinedNotification.Type.WARNING,
            InlinedNotification.WidthType.WRAP_CONTENT,
            R.dimen.normal_padding
        ).show()
    }

    /**
     * Both error snackbars use the error type and error icon.
     */
    private fun showSavingErrorSnackBar() {
        AlnorelSnackbarFactory.createSnackbar(
            binding.root,
            getString(R.string.PLAY_motion_zone_create_error),
            R.drawable.error_notification_ic,
            -1,
            InlinedNotification.Type.ERROR,
            InlinedNotification.WidthType.WRAP_CONTENT,
            R.dimen.normal_padding
        ).show()
    }

    private fun showDeletionErrorSnackBar() {
        AlnorelSnackbarFactory.createSnackbar(
            binding.root,
            getString(R.string.PLAY_motion_zone_delete_error),
            R.drawable.error_notification_ic,
            -1,
            InlinedNotification.Type.ERROR,
            InlinedNotification.WidthType.WRAP_CONTENT,
            R.dimen.normal_padding
        ).show()
    }

    private fun navigateBack() {
        // The same exit as discarding from the exit dialog.
        playInterface.onPlayFinished()
    }

    private fun releasePlayController() {
        // Stop runs before release. If either throws, the error is logged and not rethrown, so
        // onStop still reaches super.onStop. A throw from stopStreaming2 skips releaseResources.
        runCatching {
            playController.stopStreaming2()
            playController.releaseResources()
        }.onFailure {
            PlottLogger.error(TAG, it) { "An error occurred while releasing PlayController" }
        }
    }

    private inner class SurfaceHolderCallback : SurfaceHolder.Callback {
        /**
         * Playback starts at most once per registration: when the fragment is visible, the
         * callback removes itself and clears the field before starting.
         */
        override fun surfaceCreated(holder: SurfaceHolder) {
            // Cleared only together with its removal below, so on the early return onStop still
            // removes the callback.
            if (!isVisible) {
                return
            }
            surfaceCallback = null
            PlottLogger.info(TAG) { "Surface Created" }
            holder.removeCallback(this)
            // Throws if either stream setting was never set.
            playController.startPlayback(
                binding.previewSurface,
                requireNotNull(videoStreamSettings),
                requireNotNull(audioStreamSettings)
            )
        }

        /**
         * Size changes are handled through the play controller's sizeChangedCallback instead.
         */
        override fun surfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) = Unit

        override fun surfaceDestroyed(holder: SurfaceHolder) = Unit
    }

    companion object {
        const val EXTRA_CUBE_ID = "EXTRA_CUBE_ID"
        const val EXTRA_NAVIGATION_SOURCE = "EXTRA_NAVIGATION_SOURCE"
        private const val TAG = "MotionZoneConfigurationFragment"

        /**
         * Stores the cube id and origin as arguments; the origin may be null, and the cubeId and
         * navigationOrigin getters read these same keys.
         */
        @JvmStatic
        fun createFragment(
            @IntRange(from = 1) cubeId: Long,
            navigationOrigin: NavigationOrigin?,
        ): MotionZoneConfigurationFragment {
            val fragment = MotionZoneConfigurationFragment()
            fragment.arguments = bundleOf(
                EXTRA_CUBE_ID to cubeId,
                EXTRA_NAVIGATION_SOURCE to navigationOrigin
            )
            return fragment
        }
    }
}
