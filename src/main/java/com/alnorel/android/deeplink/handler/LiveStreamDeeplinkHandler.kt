/*
 * Turns a camera deep link into an intent that opens the player screen for the primary personal
 * camera. handle loads the cameras, maps the path to a player type, takes the primary camera and
 * builds the intent in createIntent. A step that finds nothing logs an error and returns null
 * instead of throwing. The motion-zone path also requires care to be enabled and motion zones to
 * be supported on that camera.
 */
package com.alnorel.android.deeplink.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.symetec.PlottLogger
import kotlinx.coroutines.rx2.await
import com.alnorel.android.play.PlayActivity
import com.alnorel.android.play.helpers.CubeFactory
import com.alnorel.android.play.helpers.UserProfileFactory
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.PersonalCamera
import com.alnorel.android.screens.getPrimaryCamera

private const val TAG = "LiveStreamDeeplinkHandler"

class LiveStreamDeeplinkHandler(
    private val allPersonalCamerasUseCase: AllPersonalCamerasUseCase
) : DeeplinkHandler {

    override fun canHandle(uri: Uri): Boolean {
        return uri.host == "camera"
                && (uri.path == "/livestream" || uri.path == "/motionzone")
    }

    override suspend fun handle(context: Context, uri: Uri): Intent? {
        val cameras = allPersonalCamerasUseCase.getPersonalCameras().await()

        // playerTypeForPath maps exactly the two paths canHandle accepts, so this branch is
        // reached only if handle runs without a passing canHandle check.
        val playerType = playerTypeForPath(uri.path)
        if (playerType == null) {
            val message = "PlayerType for the uri.path=${uri.path} was not found"
            PlottLogger.errorLazy(TAG, IllegalArgumentException(message)) {
                message
            }
            return null
        }

        val lastSetupCamera = cameras.getPrimaryCamera()
        if (lastSetupCamera == null) {
            PlottLogger.errorLazy(TAG, IllegalStateException("Last setup camera was not found")) {
                "Last setup camera was not found"
            }
            return null
        }
        return createIntent(context, lastSetupCamera, playerType)
    }

    private fun playerTypeForPath(uriPath: String?): PlayActivity.PlayerType? {
        return when (uriPath) {
            "/livestream" -> PlayActivity.PlayerType.GAME
            "/motionzone" -> PlayActivity.PlayerType.MOTION_ZONE
            else -> null
        }
    }

    private fun createIntent(
        context: Context,
        lastSetupCamera: PersonalCamera,
        playerType: PlayActivity.PlayerType
    ): Intent? {
        // Only MOTION_ZONE is gated here, and GAME always goes straight to the intent.
        if (playerType == PlayActivity.PlayerType.MOTION_ZONE) {
            if (!isMotionZoneAvailable(lastSetupCamera)) {
                val message = "MZ configuration screen cannot be opened. " +
                        "Motion Zones feature is not available."
                PlottLogger.errorLazy(TAG, IllegalStateException(message)) {
                    message
                }
                return null
            }
        }
        // The cube and the owner profile are both built from the same cubeModel, and the last two
        // arguments are passed as null.
        return PlayActivity.createIntent2(
            context,
            CubeFactory.toCube(lastSetupCamera.cubeModel),
            UserProfileFactory.createFromModel(lastSetupCamera.cubeModel.owner),
            playerType,
            null,
            null
        )
    }

    private fun isMotionZoneAvailable(lastSetupCamera: PersonalCamera): Boolean {
        // Comparing with == true makes a missing careData or careSettings count as unavailable,
        // just like false.
        return lastSetupCamera.careData?.isCareEnabled() == true
                && lastSetupCamera.careSettings?.isMotionZoneSupported() == true
    }
}
