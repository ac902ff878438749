/*
 * Binds a tracker tile in a RecyclerView: a map with the pet marker when a location is known,
 * otherwise a background image, plus title, status, type icon and battery info. bind refreshes
 * every part, while bindPayload compares old and new models field by field and touches only the
 * views that changed. A position requested before the map is ready waits in pendingLatLng until
 * onMapReady. Reordering visuals go to HomeReorderingViewHolderDelegate.
 */
package com.alnorel.android.screens.home.devicepreview.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.alnorel.android.R
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModel
import com.alnorel.android.screens.home.devicepreview.batteryDrawable
import com.alnorel.tracker.common.view.PetMapMarkerView

internal class TrackerPreviewViewHolder(
    view: View,
    private val clickListener: DevicePreviewAdapter.OnDevicePreviewClickListener,
    private val devicePreviewImageLoader: DevicePreviewImageLoader
) : RecyclerView.ViewHolder(view), OnMapReadyCallback, HomeReorderingViewHolder {

    private val reorderingDelegate = HomeReorderingViewHolderDelegate(
        itemView = view,
        reorderingOverlayView = view.findViewById(R.id.reorderingOverlayView),
    )

    private val mapView: MapView = itemView.findViewById(R.id.mapView)
    private val previewImage: ImageView = itemView.findViewById(R.id.previewImage)
    private val titleText: TextView = itemView.findViewById(R.id.titleText)
    private val statusText: TextView = itemView.findViewById(R.id.statusText)
    private val typeIcon: ImageView = itemView.findViewById(R.id.typeIcon)
    private val infoText: TextView = itemView.findViewById(R.id.infoText)
    private val infoIcon: ImageView = itemView.findViewById(R.id.infoIcon)
    private val markerView: PetMapMarkerView = itemView.findViewById(R.id.markerView)

    private var googleMap: GoogleMap? = null
    private var pendingLatLng: LatLng? = null

    init {
        // MapView needs its lifecycle forwarded; a null bundle starts it without saved state, and
        // getMapAsync later calls onMapReady here.
        mapView.onCreate(null)
        mapView.getMapAsync(this)
        mapView.isClickable = false
    }

    /**
     * A null old model makes each update method treat its fields as new. The click listener is
     * replaced on each bind so that it carries this model's alnorelId.
     */
    fun bind(model: DevicePreviewUiModel.Tracker) {
        itemView.setOnClickListener { clickListener.onTrackerClick(model.alnorelId) }
        updateMarker(oldModel = null, newModel = model)
        updateImage(oldModel = null, newModel = model)
        updateTitle(oldModel = null, newModel = model)
        updateStatus(oldModel = null, newModel = model)
        updateIcon(oldModel = null, newModel = model)
        updateInfo(oldModel = null, newModel = model)
    }

    /**
     * Only fields that differ between the merged old and new models reach the views, but the click
     * listener still gets the new alnorelId every time.
     */
    fun bindPayload(payload: Payload<DevicePreviewUiModel.Tracker>) {
        val oldModel = payload.oldData
        val newModel = payload.newData
        itemView.setOnClickListener { clickListener.onTrackerClick(newModel.alnorelId) }
        updateMarker(oldModel = oldModel, newModel = newModel)
        updateImage(oldModel = oldModel, newModel = newModel)
        updateTitle(oldModel = oldModel, newModel = newModel)
        updateStatus(oldModel = oldModel, newModel = newModel)
        updateIcon(oldModel = oldModel, newModel = newModel)
        updateInfo(oldModel = oldModel, newModel = newModel)
    }

    private fun updateImage(
        oldModel: DevicePreviewUiModel.Tracker?,
        newModel: DevicePreviewUiModel.Tracker
    ) {
        // With no old model the check compares against null, so a full bind whose URL is also null
        // skips loading.
        if (oldModel?.backgroundImageUrl == newModel.backgroundImageUrl) return
        devicePreviewImageLoader.loadBackground(
            backgroundImageUrl = newModel.backgroundImageUrl,
            imageView = previewImage,
        )
    }

    private fun updateInfo(
        oldModel: DevicePreviewUiModel.Tracker?,
        newModel: DevicePreviewUiModel.Tracker
    ) {
        // When info is null, the earlier battery text and icon stay as they were.
        val newInfo = newModel.info ?: return
        // Only batteryLevel is compared, so the text and icon refresh only when that level
        // changes.
        if (oldModel?.info?.batteryLevel == newInfo.batteryLevel) return
        infoText.text = infoText.context.getString(R.string.compound_status_battery_level, newInfo.batteryLevel)
        infoIcon.setImageResource(newInfo.batteryDrawable())
    }

    private fun updateIcon(
        oldModel: DevicePreviewUiModel.Tracker?,
        newModel: DevicePreviewUiModel.Tracker
    ) {
        if (oldModel?.deviceDrawable == newModel.deviceDrawable) return
        typeIcon.setImageResource(newModel.deviceDrawable)
    }

    private fun updateMarker(
        oldModel: DevicePreviewUiModel.Tracker?,
        newModel: DevicePreviewUiModel.Tracker,
    ) {
        val newInfo = newModel.info ?: return
        // A full bind with a null location equals the null from the missing old model, so
        // updateMapPosition is not called and map visibility stays unchanged.
        if (oldModel?.info?.location != newInfo.location) updateMapPosition(newInfo.location)

        val isSameDataAvatar = oldModel?.info?.avatarUrl == newInfo.avatarUrl
        val isSameDataPetName = oldModel?.info?.petName == newInfo.petName
        // The marker state is rebuilt only when the avatar or the pet name changed.
        if (isSameDataAvatar && isSameDataPetName) return

        markerView.setState(PetMapMarkerView.State(
            avatarUrl = newInfo.avatarUrl,
            petName = newInfo.petName,
        ))
    }

    private fun updateStatus(
        oldModel: DevicePreviewUiModel.Tracker?,
        newModel: DevicePreviewUiModel.Tracker
    ) {
        if (oldModel?.deviceStatus == newModel.deviceStatus &&
            oldModel?.shared == newModel.shared) return
        // Busy wins over shared, and a tracker that is neither clears the status text.
        val text = when {
            newModel.deviceStatus == DevicePreviewUiModel.Status.Busy -> itemView.context.getString(R.string.android_generic_busy)
            newModel.shared -> itemView.context.getString(R.string.android_add_device_shared_title)
            else -> null
        }
        statusText.text = text
    }

    private fun updateTitle(
        oldModel: DevicePreviewUiModel.Tracker?,
        newModel: DevicePreviewUiModel.Tracker
    ) {
        if (oldModel?.deviceName == newModel.deviceName) return
        titleText.text = newModel.deviceName
    }

    private fun updateMapPosition(latLng: LatLng?) {
        val googleMap = googleMap
        // A second call before the map is ready replaces any earlier parked position, and a null
        // location parks null, so onMapReady then applies nothing.
        if (googleMap == null) {
            // Map is not ready yet; the position is applied once it is
            pendingLatLng = latLng
            return
        }
        if (latLng != null) {
            // moveCamera jumps straight to the position at a fixed zoom without animating.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13.4f)
            googleMap.moveCamera(cameraUpdate)
        }
        // A known location shows the map and marker; without one, the background preview image is
        // shown in their place.
        mapView.setVisibleOrGone(latLng != null)
        markerView.setVisibleOrGone(latLng != null)
        previewImage.setVisibleOrGone(latLng == null)
    }

    /**
     * The map toolbar, my-location button and compass are turned off, then any parked position is
     * applied and cleared.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        val settings = googleMap.uiSettings
        settings.isMapToolbarEnabled = false
        settings.isMyLocationButtonEnabled = false
        settings.isCompassEnabled = false
        pendingLatLng?.let {
            updateMapPosition(it)
            pendingLatLng = null
        }
    }

    override fun setReordering(isReordering: Boolean) {
        reorderingDelegate.setReordering(isReordering)
    }

    override fun reset() {
        reorderingDelegate.reset()
    }
}
