/*
 * Splits the container screen into a presenter and a view. The presenter loads a cube and its
 * owner by ids. The view either opens the play screen with both or shows a message.
 */
package com.alnorel.android.screens.feed.play;

import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.screens.IPresenter;

interface PlayFeedContainerContract {

    interface Presenter extends IPresenter<PlayFeedContainerContract.View> {
        void loadCube(int userId, long cubeId);
    }

    interface View {
        void openPlayScreen(Cube cube, UserProfile author);
        void showMessage(String msg);
    }
}
