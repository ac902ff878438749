/*
 * Narrows the shared cube list contract to CubeModel items and lets the view drop a single cube on
 * request.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.model.CubeModel;

interface FavoriteCubeListContract {

    interface Presenter extends CubeListContract.Presenter<View>{
    }

    interface View extends CubeListContract.View<CubeModel> {
        void removeCube(CubeModel cubeModel);
    }

}
