/*
 * Declares both sides of the navigation screen: the View that the presenter drives with profile,
 * cube-play, fountain, Play services error, new-events and update-dialog calls, and the Presenter
 * operations the view invokes. The View also supplies a non-null Context, which the presenter uses
 * for the Play services availability check.
 */
package com.alnorel.android.screens.navigation;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;

public final class NavigationContract {

    /**
     * Package-private, so only classes in this package can implement it, while Presenter is
     * public.
     */
    interface View extends ErrorHandlingView, RetriableView {
        void showProfile(@NonNull UserProfile userProfile);
        void showCubePlay(@NonNull Cube cube, @NonNull CubeModel cubeModel, @NonNull UserProfile userProfile);

        void showFountain();

        /**
         * Receives the non-zero availability code, and only when the library reports it as
         * user-resolvable.
         */
        void showPlayServicesError(int resultCode);

        void showNewEventsIndicator(boolean shouldShowNewEvents);

        @NonNull
        Context getContext();

        void showUpdateDialog(AppUpdateInfo appUpdateInfo);
    }

    public interface Presenter extends IPresenter<View> {
        void refreshUserProfile();

        void start();

        void initFountain();

        void flushMixpanel();

        void subscribeToNewEvents();

        void sendUserProfileToMixpanel(@NonNull UserProfile userProfile);

        void checkAppUpdate();

        String getStoreUrl();

        void saveUserInfo(@Nullable String name, @Nullable String username, @Nullable String email);

        /**
         * Both ids must be at least 1; the presenter throws IllegalArgumentException otherwise.
         */
        void playWithCube(@IntRange(from = 1) long cubeId, @IntRange(from = 1) int userId);

        void fetchFcmToken();

        boolean shouldShowStoreIndicator();
    }
}
