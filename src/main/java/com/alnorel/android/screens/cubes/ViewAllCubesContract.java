/*
 * Pairs the all-cubes screen's view, which opens the play screen or shows a message, with a
 * presenter bound to that view through IPresenter.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.screens.IPresenter;

/* package */ interface ViewAllCubesContract {

    /* package */ interface View {
        /**
         * startedFrom carries the source label that the activity chose by list type.
         */
        void openPlayScreen(Cube cube, UserProfile viewer, String startedFrom);
        void showMessage(String message);
    }

    /* package */ interface Presenter extends IPresenter<View> {
    }
}
