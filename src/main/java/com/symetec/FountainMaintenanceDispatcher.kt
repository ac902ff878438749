/*
 * Turns each FountainMaintenanceState into a UI action: opening the maintenance fragment, sending
 * the attribution survey, or showing a success snackbar. For item info, a fragment result listener
 * is registered before the fragment is committed. When a result arrives, its item type goes to the
 * caller's reset callback. Each reset state builds a success snackbar shown at the top. The
 * snackbar is displayed in a coroutine launched on the given scope.
 */
package com.symetec

import android.content.Context
import android.os.Bundle
import androidx.compose.material3.SnackbarHostState
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarType
import com.alnorel.android.libstyle.compose.snackbar.AlnorelSnackBarVisuals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun FountainMaintenanceState.handleMaintenanceAction(
    context: Context,
    snackBarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    onResetMaintenanceItemLifeSpan: (MaintenanceItemType) -> Unit
) {
    when (this) {
        is FountainMaintenanceState.ShowItemInfo -> {
            showMaintenanceFragment(this, context, onResetMaintenanceItemLifeSpan)
        }

        FountainMaintenanceState.CloseRequested -> {
            context.getFountainDevice().sendAttributionSurvey(context, null)
        }

        is FountainMaintenanceState.FountainMaintenanceReset -> {
            showSecondSnackbar(this, context, snackBarHostState, coroutineScope)
        }

        is FountainMaintenanceState.FilterMaintenanceReset -> {
            showFirstSnackbar(this, context, snackBarHostState, coroutineScope)
        }
    }
}


private fun showMaintenanceFragment(
    state: FountainMaintenanceState.ShowItemInfo,
    context: Context,
    onResetMaintenanceItemLifeSpan: (MaintenanceItemType) -> Unit
) {
    // Without a FragmentActivity there is no fragment manager, so the state is dropped silently.
    val activity = context as? FragmentActivity ?: return
    // The activity is the lifecycle owner here. Results are delivered only while it is at least
    // started, and the listener is removed when it is destroyed. Registering again under the same
    // key replaces the earlier listener.
    activity.supportFragmentManager.setFragmentResultListener(
        "FOUNTAIN_MAINTENANCE_REQUEST_KEY",
        activity
    ) { key, bundle -> onMaintenanceResult(onResetMaintenanceItemLifeSpan, key, bundle) }

    // The transaction still commits after the activity has saved its state, but the change can be
    // lost if that state is later restored.
    activity.supportFragmentManager.beginTransaction()
        .replace(
            R.id.fragment_container, FountainMaintenanceFragment.newInstance(
                state.item
            )
        )
        .addToBackStack("FountainMaintenanceFragment")
        .commitAllowingStateLoss()
}

private fun showSecondSnackbar(
    reset: FountainMaintenanceState.FountainMaintenanceReset,
    context: Context,
    snackBarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope
) {
    val params = AlnorelSnackBarVisuals(
        message = context.getString(R.string.fountain_maintenance_reset_message),
        iconRes = R.drawable.ic_fountain_maintenance_reset,
        type = AlnorelSnackBarType.SUCCESS,
        showOnTop = true
    )

    // showSnackbar suspends until the snackbar is dismissed, so it must run inside a coroutine.
    coroutineScope.launch {
        snackBarHostState.showSnackbar(params)
    }
}


private fun showFirstSnackbar(
    reset: FountainMaintenanceState.FilterMaintenanceReset,
    context: Context,
    snackBarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope
) {
    val params = AlnorelSnackBarVisuals(
        message = context.getString(R.string.filter_maintenance_reset_message),
        iconRes = R.drawable.ic_filter_maintenance_reset,
        type = AlnorelSnackBarType.SUCCESS,
        showOnTop = true

    )

    coroutineScope.launch {
        snackBarHostState.showSnackbar(
            params
        )
    }
}

private fun onMaintenanceResult(
    onReset: (MaintenanceItemType) -> Unit,
    key: String,
    bundle: Bundle
) {
    // Throws IllegalArgumentException if the result bundle holds no serializable
    // MaintenanceItemType under this key.
    val maintenanceItem = requireNotNull(
        BundleCompat.getSerializable(
            bundle,
            "FOUNTAIN_MAINTENANCE_RESULT_KEY",
            MaintenanceItemType::class.java
        )
    )
    onReset(maintenanceItem)
}
