/*
 * Binds one cube row to its name, a cover image loaded with Glide, and a status line. The status
 * text, icon and clickable area depend on device type, update state, privacy mode and relations.
 * Clicks on the status area and the settings icon pass the holder's adapter position to the
 * CubesAdapter listener. bindCube works out the status to show and then calls bindStatus, which
 * can also be called on its own to refresh just the status.
 */
package com.alnorel.android.screens.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.alnorel.android.R
import com.alnorel.android.core.network.entity.cube.Relation
import com.alnorel.android.libstyle.ext.setColor
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.petc.api.PrivacyModeStatus
import com.alnorel.android.screens.newsetup.DeviceType

class CubeViewHolder(itemView: View, private val onCubeItemClickListener: CubesAdapter.CubeItemClickListener) :
    CubeItemViewHolder(itemView) {

    /**
     * The views are looked up once per holder, so later binds do not search the tree again.
     */
    private val coverImage: ImageView = itemView.findViewById(R.id.cover_image)
    private val statusIcon: ImageView = itemView.findViewById(R.id.status_icon)
    private val nameText: TextView = itemView.findViewById(R.id.name)
    private val statusText: TextView = itemView.findViewById(R.id.status_text)
    private val actionView: View = itemView.findViewById(R.id.status_text_click_view)

    init {
        val settingsIcon: View = itemView.findViewById(R.id.cube_settings_icon)
        // bindingAdapterPosition is read at click time rather than at bind time, so it follows
        // item moves; it can be RecyclerView.NO_POSITION (-1) while the item is being removed.
        actionView.setOnClickListener { onCubeItemClickListener.onCubeMenuClicked(bindingAdapterPosition) }
        settingsIcon.setOnClickListener { onCubeItemClickListener.onCubeClicked(bindingAdapterPosition) }
    }

    override fun bindCube(cube: CubeModel) {
        // Resetting the image first matters because a recycled holder may still show the previous
        // cube's cover; with a blank URL no load runs and the gray background stays.
        coverImage.setImageResource(R.drawable.bg_cube_gray)
        nameText.text = cube.name
        // takeIf turns an empty or whitespace-only URL into null, so Glide is skipped.
        val coverPhotoUrl = cube.coverPhotoUrl.takeIf { it.isNotBlank() }
        if (coverPhotoUrl != null) {
            Glide.with(coverImage.context)
                .load(coverPhotoUrl)
                .error(R.drawable.bg_cube_gray)
                .fallback(R.drawable.bg_cube_gray)
                .placeholder(R.drawable.bg_cube_gray)
                .into(coverImage)
        }
        // A cube that cannot be played is shown as LOCKED whatever status it reports.
        val cubeStatusType = if (cube.isCanPlay) {
            cube.cubeStatusType
        } else {
            CubeStatusType.LOCKED
        }
        bindStatus(
            cubeStatusType,
            cube.privacyModeStatus,
            cube.deviceType,
            cube.relations,
            cube.isUpdatingInProgress
        )
    }

    override fun bindStatus(
        cubeStatusType: CubeStatusType,
        privacyModeStatus: PrivacyModeStatus,
        deviceType: DeviceType,
        cubeRelations: List<Relation?>?,
        isUpdatingInProgress: Boolean
    ) {
        // For AlnorelTracker devices the update state, privacy mode and relations are ignored, and
        // only LOCKED changes the outcome.
        if (deviceType == DeviceType.AlnorelTracker) {
            // The flag is true only for LOCKED; it disables the status action and is passed to
            // setColor for both the text and the icon.
            val color = cubeStatusType == CubeStatusType.LOCKED
            actionView.isEnabled = !color
            statusText.setText(cubeStatusType.titleRes)
            statusIcon.setImageResource(cubeStatusType.drawableRes)
            statusText.setColor(color)
            statusIcon.setColor(color)
        } else {
            // An update in progress takes precedence over status and privacy: the action is
            // disabled and a fixed update string replaces the title, though the icon still follows
            // the status.
            if (isUpdatingInProgress) {
                actionView.isEnabled = false
                statusIcon.setImageResource(cubeStatusType.drawableRes)
                statusText.text = statusText.context.getString(R.string.cube_status_update)
            } else {
                // When the device is online with privacy mode ON, the mute string is shown in
                // place of the status title.
                if (cubeStatusType == CubeStatusType.ONLINE && privacyModeStatus == PrivacyModeStatus.ON) {
                    // Null relations, or a list such as [null], keep the action enabled; any list
                    // containing FRIEND disables it.
                    actionView.isEnabled = !(
                            cubeRelations != null
                                    && cubeRelations.contains(Relation.FRIEND)
                    )
                    statusIcon.setImageResource(cubeStatusType.drawableRes)
                    statusText.text = statusText.context.getString(R.string.cube_status_mute)
                } else {
                    // Only ONLINE enables the action; for example, a cube forced to LOCKED by
                    // bindCube ends up disabled and shows the LOCKED title and icon.
                    actionView.isEnabled = cubeStatusType == CubeStatusType.ONLINE
                    statusIcon.setImageResource(cubeStatusType.drawableRes)
                    statusText.setText(cubeStatusType.titleRes)
                }
            }
        }
    }
}
