/*
 * Turns each profile screen effect into one action: it launches an activity, posts an event to a
 * superapp device module, or shows an error snackbar. It is a suspend extension because
 * showSnackbar suspends until the snackbar is dismissed or replaced, so in the error cases the
 * calling coroutine waits.
 */
package com.alnorel.android.screens.profile.ui

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.material3.SnackbarHostState

import com.symetec.ConnectEffect
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarType
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarVisuals
import com.alnorel.android.play.PlayActivity
import com.alnorel.android.play.helpers.CubeFactory
import com.alnorel.android.play.helpers.UserProfileFactory
import com.alnorel.android.screens.GameContext
import com.alnorel.android.screens.preview.DevicePreviewActivity
import com.alnorel.android.superapp.SuperappManager

internal suspend fun Effect.handleEffect(
    context: Context,
    superappManager: SuperappManager,
    snackbarHostState: SnackbarHostState,
    sharedPreferences: SharedPreferences,
) {
    // The subject is bound to effect so that smart casts expose each subtype's fields inside its
    // branch.
    when (val effect = this) {
        is Effect.OpenCameraPlay -> {
            // This runs before the intent is built, so the device context is saved in preferences
            // before PlayActivity is launched.
            GameContext.saveDeviceContext(sharedPreferences, effect.cubeModel)
            // The cube and its owner's profile both come from the same cubeModel and go to
            // PlayActivity in GAME mode, with the two trailing arguments left null.
            val cube = CubeFactory.toCube(effect.cubeModel)
            val userProfile = UserProfileFactory.createFromModel(effect.cubeModel.owner)
            context.startActivity(
                PlayActivity.createIntent2(
                    context,
                    cube,
                    userProfile,
                    PlayActivity.PlayerType.GAME,
                    null,
                    null,
                )
            )
        }

        is Effect.OpenCameraPreview -> {
            context.startActivity(
                DevicePreviewActivity.createIntent(
                    context,
                    effect.alnorelId,
                    null
                )
            )
        }

        is Effect.OpenFountain -> {
            // Fountain and tracker devices are not opened through an activity here; the request is
            // posted with the current context to the matching superapp module.
            superappManager.fountainAlnorelDevice.postIncoming(
                ConnectEffect.ServiceEffect.OpenDevicePage(context, effect.alnorelId, null)
            )
        }

        is Effect.OpenTracker -> {
            superappManager.trackAlnorelDevice.postIncoming(
                ConnectEffect.UiEffect.OpenDashboard(context, effect.alnorelId)
            )
        }

        // Both error branches use the ERROR snackbar style with a message from app resources.
        Effect.ShowErrorOnAvatarLoad -> snackbarHostState.showSnackbar(
            AlnorelSnackBarVisuals(
                message = context.getString(R.string.user_profile_error_on_pick),
                type = AlnorelSnackBarType.ERROR
            )
        )

        Effect.ShowErrorOnDeviceDisconnect -> snackbarHostState.showSnackbar(
            AlnorelSnackBarVisuals(
                message = context.getString(R.string.connect_devices_error_device_disconnect_generic_error),
                type = AlnorelSnackBarType.ERROR
            )
        )
    }
}
