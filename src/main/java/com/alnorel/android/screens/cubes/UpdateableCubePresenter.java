/*
 * Lets callers ask a presenter to refresh or remove one cube, given its model.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.model.CubeModel;

public interface UpdateableCubePresenter {
    void refreshCube(CubeModel cubeModel);
    void removeCube(CubeModel cubeModel);
}
