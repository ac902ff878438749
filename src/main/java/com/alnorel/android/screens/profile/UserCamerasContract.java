/*
 * Declares what the user cameras screen's view and presenter must provide. The view combines error
 * handling with a cube list of CubeModel items, and it can show a cube together with its owner's
 * profile.
 */
package com.alnorel.android.screens.profile;

import android.content.Context;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.cubes.CubeListContract;

class UserCamerasContract {

    interface Presenter extends IPresenter<View> {

    }

    interface View extends ErrorHandlingView, CubeListContract.View<CubeModel> {

        Context getContext();

        void showCubeWithOwner(Cube cube, UserProfile owner);
    }

}
