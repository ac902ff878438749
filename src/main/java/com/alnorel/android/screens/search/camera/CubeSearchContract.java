/*
 * Groups the search screen's two contracts. The presenter adds nothing to the cube list presenter.
 * The view combines retry support with showing a list of CubeModel results.
 */
package com.alnorel.android.screens.search.camera;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.RetriableView;
import com.alnorel.android.screens.cubes.CubeListContract;
import com.alnorel.android.screens.search.SearchResultView;

class CubeSearchContract {

    interface Presenter extends CubeListContract.Presenter {
    }

    interface View extends RetriableView, SearchResultView<CubeModel> {
    }
}
