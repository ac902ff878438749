/*
 * Pairs the search presenter and view interfaces. The presenter takes queries and cube picks. The
 * view receives results, empty and error callbacks for cubes, users and hashtags. It also receives
 * a general error message, an invalid-query notice and a request to open the player for a cube and
 * user profile.
 */
package com.alnorel.android.screens.search;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.IProgressView;

import java.util.List;

final class SearchContract {

    public interface Presenter extends IPresenter<View> {
        void onCubeSelected(long cubeId, int position);

        void search(String query);
    }

    public interface View extends IProgressView {
        void openPlayer(Cube cube, UserProfile userProfile);

        void showCubes(List<CubeModel> cubes);

        void showCubesEmpty();

        void showCubesError();

        void showError(String message);

        void showHashtags(List<HashtagModel> hashtags);

        void showHashtagsEmpty();

        void showHashtagsError();

        void showQueryInvalid();

        void showUsers(List<UserModel> users);

        void showUsersEmpty();

        void showUsersError();
    }
}
