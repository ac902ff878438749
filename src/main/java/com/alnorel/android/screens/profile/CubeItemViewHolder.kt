/*
 * Base row holder for the cube list: subclasses must bind a CubeModel and may also override the
 * status binding.
 */
package com.alnorel.android.screens.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alnorel.android.core.network.entity.cube.Relation
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.petc.api.PrivacyModeStatus
import com.alnorel.android.screens.newsetup.DeviceType

abstract class CubeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindCube(cube: CubeModel)
    /**
     * The default body is empty, so a subclass that shows no status need not override it;
     * CubeViewHolder calls its own override from bindCube.
     */
    open fun bindStatus(
        cubeStatusType: CubeStatusType,
        privacyModeStatus: PrivacyModeStatus,
        deviceType: DeviceType,
        cubeRelations: List<Relation?>?,
        isUpdatingInProgress: Boolean
    ) {
    }
}
