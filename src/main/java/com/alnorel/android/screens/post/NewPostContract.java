/*
 * Defines the presenter and view pair for composing a post, plus the data object passed between
 * them. The fragment fills a NewPostData from its widgets and hands it to createPost. The
 * presenter answers through the View callbacks: messages, progress, Facebook activation, login and
 * the sent post.
 */
package com.alnorel.android.screens.post;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.domain.social.FacebookHelper;
import com.alnorel.android.domain.social.SocialNetwork;
import com.alnorel.android.helpers.OnProgressListener;
import com.alnorel.android.model.MentionHighlightModel;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.IProgressView;
import com.alnorel.android.screens.autocomplete.AutoCompleteSearchPresenter;

import java.util.HashSet;
import java.util.Set;

interface NewPostContract {
    interface NewPostViewPresenter extends
            IPresenter<View>,
            OnProgressListener,
            AutoCompleteSearchPresenter {

        void createPost(@NonNull NewPostData newPostData);

        void onFacebookToggled(boolean checked);

        void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    }

    interface View extends IProgressView {
        void showMessage(String message);

        void facebookLogin(@NonNull FacebookHelper.LoginCallback loginCallback);

        void setFacebookActivated(boolean activated);

        void onPostSent(@NonNull PostModel model);

        void setProgress(int progress);

        Context getContext();
    }

    /**
     * A mutable holder assembled by the view at send time. socialNetworks is a set, so adding the
     * same network twice keeps a single entry.
     */
    final class NewPostData {
        final Set<SocialNetwork> socialNetworks = new HashSet<>();

        @Nullable
        Uri photoUri;
        /**
         * Starts as an empty set, but the fragment replaces it with the extracted mentions before
         * sending.
         */
        @Nullable
        Set<MentionHighlightModel> mentions = new HashSet<>();

        String text;

        /**
         * Returns this so calls can be chained. A null network throws IllegalArgumentException
         * instead of being stored.
         */
        final NewPostData withSocialNetwork(@NonNull SocialNetwork socialNetwork) {
            if (socialNetwork == null) {
                throw new IllegalArgumentException("SocialNetwork can't be null");
            }
            socialNetworks.add(socialNetwork);
            return this;
        }
    }

}
