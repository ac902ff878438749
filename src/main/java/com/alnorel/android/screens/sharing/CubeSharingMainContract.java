/*
 * Contract between the main sharing screen and its presenter. The view exposes progress indicators
 * for each option, member counts, the public status and visibility toggles. The presenter is given
 * a cube id and then started to fill them in.
 */
package com.alnorel.android.screens.sharing;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

public interface CubeSharingMainContract {

    /**
     * Error display comes from ErrorHandlingView; showErrorMessage is redeclared here with a
     * non-null message.
     */
    interface View extends ErrorHandlingView {

        void showFriendsProgress();

        void showPublicProgress();

        void showFamilyProgress();

        void setPublicStatusText(final boolean isShared);

        void hideFamilyOption();

        @Override
        void showErrorMessage(@NonNull final String errorMessage);

        void setPublicOptionVisible(final boolean isVisible);

        void hideFriendsProgress();

        @NonNull Context getContext();

        /**
         * Counts must be zero or more; the fragment throws on values below zero.
         */
        void setFriendsCount(@IntRange(from = 0L) final int count);

        void setFamilyCount(@IntRange(from = 0L) final int count);

        void hideFamilyProgress();

        void hidePublicProgress();
    }

    interface Presenter extends IPresenter<View> {
        void start();

        /**
         * Ids below 1 are outside the annotated range.
         */
        void setCubeId(@IntRange(from = 1L) final long cubeId);
    }
}
