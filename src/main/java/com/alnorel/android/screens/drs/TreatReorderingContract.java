/*
 * Pairs the onboarding screen's View with its Presenter, which receives the cube id, starts and
 * handles reorder clicks.
 */
package com.alnorel.android.screens.drs;

import com.alnorel.android.screens.IPresenter;

interface TreatReorderingContract {

    interface View {
        void initViews();

        void openDrsLogin(long cubeId, String token);
    }

    interface Presenter extends IPresenter<View> {
        void setCubeId(long cubeId);

        void start();

        void onReorderClicked();
    }
}
