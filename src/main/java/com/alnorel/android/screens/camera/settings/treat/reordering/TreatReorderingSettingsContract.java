/*
 * Defines both sides of the settings screen: the view operations the presenter calls, with
 * progress show and hide inherited from IProgressView, and a presenter type that adds nothing to
 * IPresenter.
 */
package com.alnorel.android.screens.camera.settings.treat.reordering;

import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.IProgressView;

class TreatReorderingSettingsContract {

    interface View extends IProgressView {
        void showErrorMessage(String message);
        void setAutoReorderChecked(boolean isChecked);
        void setControlsEnabled(boolean isEnabled);
        void openTreatReordering();
    }

    interface Presenter extends IPresenter<View> {
    }
}
