/*
 * Declares an empty-feed placeholder that must be bound to a root view before it is shown, hidden
 * or wired; Factory returns the feed implementation.
 */
package com.alnorel.android.helpers;

import androidx.annotation.NonNull;
import android.view.View;

public interface EmptyView {

    void bindViews(@NonNull View rootView);

    void show();

    void hide();

    void setActionClickListener(@NonNull View.OnClickListener listener);

    class Factory {

        @NonNull
        public static EmptyView create() {
            return new EmptyFeedView();
        }

    }

}
