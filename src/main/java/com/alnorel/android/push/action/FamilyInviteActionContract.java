/*
 * Declares the presenter and view pair for a family-invite notification action. The presenter
 * takes the incoming Intent, and the view is told the cube id and optional notification tag once
 * the request completes.
 */
package com.alnorel.android.push.action;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.screens.IPresenter;

public interface FamilyInviteActionContract {

    interface View {
        void onRequestHandled(long cubeId, @Nullable String notificationTag);
    }

    interface Presenter extends IPresenter<FamilyInviteActionContract.View> {
        void handleIntent(@NonNull Intent intent);
    }

}
