/*
 * Declares the two sides of the notifications screen. The view takes the notification and invite
 * lists, an empty state, one updated invite, a text message, and ErrorHandlingView's error hooks.
 * The presenter is IPresenter typed to that view.
 */
package com.alnorel.android.screens.notifications;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

import java.util.List;

class NotificationsContract {

    public interface View extends ErrorHandlingView {
        void showNotifications(@NonNull List<NotificationModel> notifications,
                               @NonNull List<FamilyInviteModel> familyRequests);

        void showEmptyView();

        void showFamilyInviteUpdated(@NonNull FamilyInviteModel familyInviteModel);

        void showMessage(@NonNull String message);

        /**
         * Nullable, so callers must check the result before using it.
         */
        @Nullable Context getContext();
    }

    public interface Presenter extends IPresenter<View> {

    }
}
