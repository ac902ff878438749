/*
 * Turns the pan-tilt control view's touch events into PTZ commands sent through
 * PetcRepositorySync, and logs each call. A direction press sends one move command. Stop is sent
 * separately through onStop, which the view fires when the finger is released or the touch is
 * cancelled.
 */
package com.alnorel.android.screens.play.pantilt

import android.util.Log
import com.alnorel.android.petc.api.PtzCommand
import com.alnorel.android.petc.api.repository.PetcRepositorySync

class PtControlsHandler(
        private val repository: PetcRepositorySync
) : PtControlsView.OnControlEventListener {

    companion object {
        private const val TAG = "PtControlsHandler"
    }

    override fun onLeftDirection() {
        Log.d(TAG, "onLeftDirection() called")
        repository.sendPtzCommand(PtzCommand.MoveLeft)
    }

    override fun onRightDirection() {
        Log.d(TAG, "onRightDirection() called")
        repository.sendPtzCommand(PtzCommand.MoveRight)
    }

    override fun onUpDirection() {
        Log.d(TAG, "onUpDirection() called")
        repository.sendPtzCommand(PtzCommand.MoveUp)
    }

    override fun onDownDirection() {
        Log.d(TAG, "onDownDirection() called")
        repository.sendPtzCommand(PtzCommand.MoveDown)
    }

    override fun onStop() {
        Log.d(TAG, "onStop() called")
        repository.sendPtzCommand(PtzCommand.Stop)
    }
}
