/*
 * Drives the screen that edits the motion zone of the cube given by cubeId. It loads the zone,
 * checks whether the cube supports pan/tilt, and keeps the edited zone in State until the user
 * saves it, removes it or leaves. handleEvent either updates State at once or starts an IO
 * coroutine that awaits an interactor call, records analytics, then updates State or sends an
 * Effect such as NavigateBack or an error snackbar. State holds both motionZone (being edited) and
 * initialMotionZone (as loaded); comparing the two decides whether leaving asks for confirmation.
 */
package com.alnorel.android.play.fragments.motionzone

import androidx.lifecycle.viewModelScope
import com.symetec.PlottLogger
import kotlinx.coroutines.Dispatchers
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.model.types.Capability
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository
import com.alnorel.android.screens.camera.settings.CubeUseCase
import com.alnorel.android.screens.navigation.NavigationOrigin
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.profile.settings.ptt.CubeId
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class MotionZoneConfigurationViewModel(
    private val motionZoneConfigurationInteractor: MotionZoneConfigurationInteractor,
    private val onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
    private val cubeUseCase: CubeUseCase,
    private val mixpanelEventTracker: MixpanelEventTracker,
    private val newFeaturesIndicatorRepository: NewFeaturesIndicatorRepository,
    @CubeId private val cubeId: Long
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Falls back to a new MotionZone() when none is loaded yet, so edits made before loading
     * finishes start from that default instead of null. Each read takes the latest State.
     */
    private val currentZone: MotionZone
        get() = currentState().motionZone ?: MotionZone()

    init {
        viewModelScope.launch(context = Dispatchers.IO) {
            try {
                // The id is set on cubeUseCase before observeCube is called, so the awaited cube
                // is the one for this screen.
                cubeUseCase.setCubeId(cubeId)
                val cubeModel = cubeUseCase.observeCube().await()

                // Support needs both the PTZ capability and isCanUsePanTilt to be true; a null
                // cube model counts as unsupported.
                val isMotionZoneSupported = cubeModel?.run {
                    capabilities.contains(Capability.PTZ) && isCanUsePanTilt
                } ?: false

                setState { copy(hasPanTiltCapability = isMotionZoneSupported) }
            } catch (t: Throwable) {
                PlottLogger.errorLazy(TAG, t) { "An error occurred during the cube loading" }
            }
        }
    }

    override fun initialState(): State = State()

    /**
     * Name, vertex and toggle events change State directly on the caller's thread. Loading, saving
     * and removing run in background coroutines.
     */
    override fun handleEvent(event: Event) {
        when (event) {
            is Event.UpdateMotionZoneVertices -> {
                setVerticesState(event.newVertices)
            }
            is Event.GetMotionZone -> {
                getMotionZone(
                    event.motionZoneDimensions,
                    event.cameraRotationAngle,
                    event.navigationOrigin
                )
            }
            is Event.SaveMotionZone -> {
                saveMotionZone(
                    event.vertices,
                    event.motionZoneDimensions,
                    event.cameraRotationAngle
                )
            }
            is Event.RemoveMotionZone -> {
                removeMotionZone(
                    event.motionZoneDimensions
                )
            }
            is Event.ToggleOnOffSwitch -> {
                onToggleEnabled(event.isEnabled)
            }
            is Event.SetMotionZoneName -> {
                setState {
                    copy(
                        motionZone = currentZone.copy(
                            name = event.name
                        )
                    )
                }
            }
            // The dialog gets the name currently in State, which may already reflect
            // SetMotionZoneName, or the default zone's name if nothing was loaded.
            Event.ShowMotionZoneSavingConfirmationDialog -> {
                sendEffect(Effect.ShowMotionZoneSavingConfirmationDialog(currentZone.name))
            }
            Event.OnBackClick -> {
                onBackClick()
            }
        }
    }

    private fun getMotionZone(
        motionZoneDimensions: MotionZoneDimensions,
        cameraRotationAngle: Int,
        navigationOrigin: NavigationOrigin?
    ) {
        viewModelScope.launch(context = Dispatchers.IO) {
            try {
                val motionZone = motionZoneConfigurationInteractor
                        .getMotionZone(cubeId, motionZoneDimensions, cameraRotationAngle)
                        .await()

                trackZoneLoaded(motionZone, motionZoneDimensions)

                // Onboarding progress is reported only when the screen was opened from onboarding;
                // a null origin skips it.
                if (navigationOrigin == NavigationOrigin.ONBOARDING) {
                    onboardingTrackerActionInteractor.handleAction(
                        OnboardingActionType.SETUP_MOTION_ZONE
                    )
                }

                newFeaturesIndicatorRepository
                    .markIndicatorSeen(NewFeaturesIndicatorRepository.Type.CAMERA_SETTINGS_MOTION_ZONES)

                // Both fields get the same loaded zone, so onBackClick sees no change until the
                // user edits something.
                setState {
                    copy(
                        motionZone = motionZone,
                        initialMotionZone = motionZone
                    )
                }
            } catch (t: Throwable) {
                PlottLogger.errorLazy(TAG, t) { "An error occurred during the motion zone loading" }
            }
        }
    }

    private fun removeMotionZone(motionZoneDimensions: MotionZoneDimensions) {
        viewModelScope.launch(context = Dispatchers.IO) {
            try {
                // The dialog flag is reset only after the zones are cleared. If clearing fails,
                // the catch skips the reset, tracking and navigation and shows the deletion error
                // instead.
                motionZoneConfigurationInteractor.clearMotionZones(cubeId).await()

                motionZoneConfigurationInteractor
                    .setKeepMotionZoneConfirmationDialogShown(false)
                    .await()

                // Tracking reads the vertices still held in State for the zone just removed.
                // Nothing is tracked when no zone or no vertices are loaded.
                trackZoneDeletion(motionZoneDimensions)
                sendEffect(Effect.NavigateBack)
            } catch (t: Throwable) {
                PlottLogger.errorLazy(TAG, t) { "An error occurred during the removing of a motion zone" }
                sendEffect(Effect.ShowMotionZoneDeletionErrorSnackBar)
            }
        }
    }

    private fun saveMotionZone(
        vertices: List<List<Float>>,
        motionZoneDimensions: MotionZoneDimensions,
        cameraRotationAngle: Int
    ) {
        viewModelScope.launch(context = Dispatchers.IO) {
            try {
                // Vertices are written into State first because the interactor saves currentZone,
                // not the vertices argument. The name and enabled flag come from State.
                setVerticesState(vertices)

                motionZoneConfigurationInteractor
                    .saveMotionZone(cubeId, currentZone, motionZoneDimensions, cameraRotationAngle)
                    .await()

                trackZoneSaved(vertices, motionZoneDimensions)
                sendEffect(Effect.NavigateBack)
            } catch (t: Throwable) {
                PlottLogger.errorLazy(TAG, t) { "An error occurred during updating a motion zone" }
                sendEffect(Effect.ShowMotionZoneSavingErrorSnackBar)
            }
        }
    }

    private fun trackZoneLoaded(motionZone: MotionZone?, dimensions: MotionZoneDimensions) {
        val zoneVertices = motionZone?.vertices ?: emptyList()

        // With no loaded vertices, the page view counts as a default, full-area zone. For example,
        // a null zone leads to trackMotionZonesPageViewed(true, 1.0).
        val zoneArea = if (zoneVertices.isNotEmpty()) {
            computeZoneArea(zoneVertices, dimensions)
        } else {
            1.0
        }

        val zoneIsDefault = if (zoneVertices.isNotEmpty()) {
            dimensions.isDefaultShape
        } else {
            true
        }

        mixpanelEventTracker.trackMotionZonesPageViewed(zoneIsDefault, zoneArea)
    }

    private fun trackZoneDeletion(dimensions: MotionZoneDimensions) {
        currentState().motionZone?.vertices?.also { vertices ->
            val area = computeZoneArea(vertices, dimensions)
            mixpanelEventTracker.trackMotionZoneDeleted(dimensions.isDefaultShape, area)
        }
    }

    private fun trackZoneSaved(vertices: List<List<Float>>, dimensions: MotionZoneDimensions) {
        val zoneArea = computeZoneArea(vertices, dimensions)

        mixpanelEventTracker.trackMotionZoneSaved(dimensions.isDefaultShape, zoneArea)

        // A zone saved with enabled set to false also sends a turned-off event with the same shape
        // flag and area.
        currentState().motionZone?.also { currentMotionZone ->
            if (!currentMotionZone.enabled) {
                mixpanelEventTracker.trackMotionZoneTurnedOff(dimensions.isDefaultShape, zoneArea)
            }
        }
    }

    /**
     * The loaded, deleted and saved events all call this method, so they get their area from the
     * same interactor calculation.
     */
    private fun computeZoneArea(
        vertices: List<List<Float>>,
        motionZoneDimensions: MotionZoneDimensions
    ): Double {
        return motionZoneConfigurationInteractor.calculateNormalizedArea(
            vertices,
            motionZoneDimensions
        )
    }

    private fun setVerticesState(vertices: List<List<Float>>) {
        setState {
            copy(
                motionZone = currentZone.copy(
                    vertices = vertices
                )
            )
        }
    }

    /**
     * The snackbar effect is sent before State changes. The flag is not sent to the interactor
     * here; it reaches it only through a later save of currentZone.
     */
    private fun onToggleEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            sendEffect(Effect.ShowMotionZoneEnabledSnackBar)
        } else {
            sendEffect(Effect.ShowMotionZoneDisabledSnackBar)
        }

        setState {
            copy(
                motionZone = currentZone.copy(
                    enabled = isEnabled
                )
            )
        }
    }

    private fun onBackClick() {
        // Any edit that leaves the zone unequal to the loaded one asks for confirmation before
        // leaving. Before loading, both values are null, so the user leaves at once unless an edit
        // has already created a zone.
        if (currentState().initialMotionZone != currentState().motionZone) {
            sendEffect(Effect.ShowMotionZoneExitConfirmationDialog)
        } else {
            sendEffect(Effect.NavigateBack)
        }
    }

    companion object {
        /**
         * Tag used by every error log in this class.
         */
        private const val TAG = "MotionZoneConfigurationViewModel"
    }
}
