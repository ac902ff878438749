/*
 * Lets a view change the status it shows for one cube, identified by id.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.model.types.CubeStatusType;

public interface UpdatableCubeView {
    void updateCubeStatus(long cubeId, CubeStatusType cubeStatusType);
}
