/*
 * User and screen events for fence management: moving or resizing the zone, picking a type,
 * renaming, showing the user's location, loading, and deleting, cancelling or saving. Deleting,
 * cancelling and saving each have a matching confirmation event. Cancel, SaveFence and
 * SavingConfirmed carry a backup fence name. TypeSelected uses FenceState.FenceType rather than
 * the config's ZoneType.
 */
package com.alnorel.tracker.settings.fence.management

import com.google.android.gms.maps.model.LatLng
import com.alnorel.android.mvvm.BaseViewModel

internal sealed interface VirtualFenceEvent : BaseViewModel.UiEvent {
    data class ZoneConfigurationChanged(val position: LatLng, val radius: Double) : VirtualFenceEvent
    data class TypeSelected(val type: FenceState.FenceType) : VirtualFenceEvent
    data class NameUpdated(val name: String?) : VirtualFenceEvent
    data object ShowUserLocation : VirtualFenceEvent
    data object LoadVirtualFences : VirtualFenceEvent
    data object DeleteFence : VirtualFenceEvent
    data object DeletionConfirmed : VirtualFenceEvent
    data class Cancel(val backupFenceName: String) : VirtualFenceEvent
    data object CancellationConfirmed : VirtualFenceEvent
    data class SaveFence(val backupFenceName: String) : VirtualFenceEvent
    data class SavingConfirmed(val backupFenceName: String) : VirtualFenceEvent
}
