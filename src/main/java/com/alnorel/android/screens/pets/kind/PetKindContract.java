/*
 * Defines the pet-kind screen's contract: the presenter's loadKinds leads to the view's showKinds
 * with a list of wrapped kinds. The view also takes on ErrorHandlingView and RetriableView.
 */
package com.alnorel.android.screens.pets.kind;

import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;

import java.util.ArrayList;

public interface PetKindContract {
    interface View extends ErrorHandlingView, RetriableView {
        void showKinds(ArrayList<KindModelWrapper> kindModelWrappers);
    }

    interface Presenter extends IPresenter<View> {
        void loadKinds();
    }
}
