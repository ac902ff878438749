/*
 * Pairs the replenishment dialog's view, which can show a message and a cube id, with a presenter
 * that adds nothing to the shared presenter interface.
 */
package com.alnorel.android.screens.drs.order;

import com.alnorel.android.screens.IPresenter;

class TreatReplenishmentContract {

    public interface View {
        void showMessage(String message);

        void showCubeId(long cubeId);
    }

    public interface Presenter extends IPresenter<TreatReplenishmentContract.View> {
    }
}
