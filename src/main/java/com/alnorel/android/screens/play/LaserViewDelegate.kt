/*
 * Connects the laser overlay views to PlayController. Three flags, namely cube support, active
 * state and permission, must all be true before the container's laser is enabled, and each setter
 * re-evaluates them. Touch positions are normalised around the container centre, passed through
 * the calibration grid when one is set, and sent to the controller. bindViews must run before any
 * other method, because the view fields are lateinit.
 */
package com.alnorel.android.screens.play

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnorel.android.R
import com.alnorel.android.core.network.entity.calibration.CalibrationPoint
import com.alnorel.android.core.network.entity.calibration.CalibrationSettings
import com.alnorel.android.helpers.setAspectRatio
import com.alnorel.android.model.CubeModel
import com.alnorel.android.play.controllers.PlayController
import com.alnorel.android.play.helpers.CalibrationGrid
import com.alnorel.android.play.views.LaserContainer
import com.alnorel.android.play.views.MotionEventObserver

class LaserViewDelegate(
    private val playController: PlayController
) {

    private lateinit var laserContainerWrapper: ConstraintLayout
    private lateinit var laserContainer: LaserContainer
    /**
     * While this is null, points are sent without calibration.
     */
    private var calibrationGrid: CalibrationGrid? = null

    private var canUseLaser: Boolean = false
    private var laserActive: Boolean = false
    private var allowedToUseLaser: Boolean = false

    private fun updateLaserEnabled() {
        laserContainer.setLaserEnable(canUseLaser && laserActive && allowedToUseLaser)
    }

    fun addMotionEventObserver(observer: MotionEventObserver?) {
        laserContainer.addMotionObserver(observer)
    }

    fun applyAspectRatio(aspectRatio: Pair<Int, Int>) {
        laserContainerWrapper.setAspectRatio(laserContainerWrapper.id, aspectRatio)
    }

    fun bindViews(rootView: View) {
        laserContainerWrapper = rootView.findViewById(R.id.laser_container_wrapper)
        laserContainer = rootView.findViewById<LaserContainer>(R.id.laser_container)
            .apply {
                setOnLaserPositionChangedListener(LaserListenerImpl())
            }
    }

    /**
     * Permission is reset to true on every cube change. The controller is told the initial laser
     * state only for cubes that can use the laser.
     */
    fun applyCubeModel(cubeModel: CubeModel) {
        canUseLaser = cubeModel.isCanUseLaser
        laserActive = cubeModel.isInitiallyLaserEnabled
        allowedToUseLaser = true
        if (canUseLaser) {
            playController.setInitialLaserEnabled(laserActive)
        }
        updateLaserEnabled()
    }

    fun setCalibrationSettings(calibrationSettings: CalibrationSettings) {
        calibrationGrid = CalibrationGrid(calibrationSettings)
    }

    fun setLaserAllowed(isAllowedToUseLaser: Boolean) {
        allowedToUseLaser = isAllowedToUseLaser
        updateLaserEnabled()
    }

    fun setLaserActive(isLaserActive: Boolean) {
        laserActive = isLaserActive
        updateLaserEnabled()
    }

    fun setContainerEnabled(isEnabled: Boolean) {
        laserContainer.isEnabled = isEnabled
    }

    fun setWrapperVisible(isVisible: Boolean) {
        laserContainerWrapper.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTouchDispatcher(touchDispatcher: TouchDispatcher?) {
        laserContainer.setTouchDispatcher(touchDispatcher)
    }

    private inner class LaserListenerImpl : LaserContainer.LaserListener {

        /**
         * One mutable point is reused for every event instead of allocating a new one per move.
         */
        private val calibrationPoint = CalibrationPoint(0.0, 0.0)

        override fun onLaserPositionChanged(xPos: Int, yPos: Int, centerX: Int, centerY: Int) {
            if (!laserContainer.isLaserEnabled) {
                return
            }
            // The pixel offset from the centre is divided by the centre coordinate, and y is
            // negated so that up is positive. With centerX = 500 and xPos = 750, x is 0.5; with
            // centerY = 500 and yPos = 250, y is -((250 - 500) / 500) = 0.5.
            var xScaled = (xPos - centerX) / centerX.toFloat()
            var yScaled = -((yPos - centerY) / centerY.toFloat())
            calibrationGrid?.let {
                calibrationPoint.x = xScaled.toDouble()
                calibrationPoint.y = yScaled.toDouble()
                it.toScreenPoint(calibrationPoint).apply {
                    xScaled = x.toFloat()
                    yScaled = y.toFloat()
                }
            }
            playController.sendLaserPoint(xScaled, yScaled)
        }
    }
}
