/*
 * Drives the new-post screen. It checks the post input, loads the shared NewPostUseCase with it
 * and runs the upload. Upload progress comes from the repository and passes through a
 * PublishSubject so the view receives it on the main thread. On success it sends an analytics
 * event, optionally shares to Facebook and updates the view. It also turns Facebook publishing on
 * or off, logging in when publish permissions are missing, and delegates user and hashtag search.
 * destroy() cancels the upload and the progress stream and clears the fields that createPost and
 * onProgress rely on.
 */
package com.alnorel.android.screens.post;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.domain.social.FacebookHelper;
import com.alnorel.android.domain.social.SocialNetwork;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.MentionHighlightModel;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.autocomplete.SearchHashtagUseCase;
import com.alnorel.android.screens.autocomplete.SearchUserByUsernameUseCase;
import com.alnorel.logger.Logger;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

class NewPostPresenterImpl extends BasePresenter<NewPostContract.View> implements NewPostContract
        .NewPostViewPresenter {

    private static final String TAG = "NewPostPresenterImpl";

    private final SearchUserByUsernameUseCase searchUserUseCase;
    private final SearchHashtagUseCase searchHashtagUseCase;
    private final AccountManager accountManager;
    /**
     * Subscription to the progress stream. It is created in the constructor and cleared by
     * destroy.
     */
    private Subscription subscription;
    private NewPostUseCase newPostUseCase;
    private ErrorHandler errorHandler;
    /**
     * onProgress pushes values into this subject from whatever thread the repository reports on.
     * The subscription below moves them to the main thread.
     */
    private PublishSubject<Integer> progressSubject = PublishSubject.create();

    NewPostPresenterImpl(AccountManager accountManager,
                         NewPostUseCase newPostUseCase,
                         SearchUserByUsernameUseCase searchUserUseCase,
                         SearchHashtagUseCase searchHashtagUseCase,
                         NewPostErrorHandler errorHandler) {
        if (accountManager == null) {
            throw new IllegalArgumentException("AccountManager can't be null");
        }
        if (newPostUseCase == null) {
            throw new IllegalArgumentException("NewPostUseCase can't be null");
        }
        if (searchUserUseCase == null) {
            throw new IllegalArgumentException("searchUserByUsernameUseCase shouldn't be null");
        }
        if (searchHashtagUseCase == null) {
            throw new IllegalArgumentException("searchHashtagUseCase shouldn't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("NewPostErrorHandler can't be null");
        }

        this.newPostUseCase = newPostUseCase;
        this.searchUserUseCase = searchUserUseCase;
        this.searchHashtagUseCase = searchHashtagUseCase;
        // Registers this presenter as the repository's progress listener, so upload progress
        // reaches onProgress.
        this.newPostUseCase.repository.setProgressListener(this);
        this.accountManager = accountManager;
        this.errorHandler = errorHandler;

        // onBackpressureLatest keeps only the newest value when the main thread falls behind. The
        // view may skip some percentages but always gets the latest one. Stream errors are only
        // logged.
        subscription = progressSubject
                .asObservable()
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer progress) {
                        getView().setProgress(progress);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        Logger.d(LogScopes.POST, TAG, "New post progress update failed", t);
                    }
                });
    }

    @Override
    public final void onFacebookToggled(boolean fbToggled) {
        if (fbToggled) {
            if (!FacebookHelper.hasPublishPermissions()) {
                getView().facebookLogin(new LoginCallbackImpl());
            } else {
                getView().setFacebookActivated(true);
            }
        } else {
            getView().setFacebookActivated(false);
        }
    }

    @Override
    public final void createPost(final NewPostContract.NewPostData postData) {
        // A negative id throws here. An id of 0 gets past this check but is rejected by
        // validateArguments below with "userId can't be less than 1: 0".
        final int userId = accountManager.getUserProfile().getUserId();
        if (userId < 0) {
            throw new IllegalArgumentException("User Id can't be less then zero");
        }

        NewPostContract.View view = getView();
        // A missing photo only shows a message and returns before progress is shown or an upload
        // starts.
        if (postData.photoUri == null) {
            view.showMessage(view.getContext().getString(R.string.new_post_empty_photo_message));
            return;
        }

        getView().showProgress();

        // Cancels any earlier upload still running on the shared use case, so only the latest
        // UploadPostSubscriber gets a result.
        newPostUseCase.unsubscribe();
        NewPostUseCase useCase = newPostUseCase;
        Uri photoUri = postData.photoUri;
        String text = postData.text;
        Set<MentionHighlightModel> mentions = postData.mentions;
        // Throws IllegalArgumentException when the user id is below 1, the photo is null or
        // Uri.EMPTY, or mentions is null. An empty mention set is allowed.
        NewPostUseCase.validateArguments(userId, photoUri, mentions);
        // The fields must be set before execute, because buildUseCaseObservable reads them and
        // then resets them.
        useCase.userId = userId;
        useCase.imageUri = photoUri;
        useCase.caption = text;
        useCase.mentionHighlights = mentions;
        // The subscriber keeps postData so that on success it knows which social networks to share
        // to.
        newPostUseCase.execute(new UploadPostSubscriber(postData));
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final List<UserModel> searchUsers2(String username) throws Throwable {
        if (TextUtils.isEmpty(username)) {
            return Collections.emptyList();
        }
        return searchUserUseCase
                .searchUsers(username);
    }

    @Override
    public final List<HashtagModel> searchHashtags2(String hashtag) throws Throwable {
        if (TextUtils.isEmpty(hashtag)) {
            return Collections.emptyList();
        }
        return searchHashtagUseCase
                .searchHashtags(hashtag);
    }

    @Override
    public final void onProgress(int progress) {
        // May be called from any thread, because the subject hands the value to the main thread.
        progressSubject.onNext(progress);
    }

    @Override
    public final void destroy() {
        // Cancelling the use case first stops further upload callbacks. The subject is then
        // completed before its subscription is dropped. The null guards make a second destroy skip
        // the parts already cleared.
        if (newPostUseCase != null) {
            newPostUseCase.unsubscribe();
            newPostUseCase = null;
        }
        if (subscription != null) {
            progressSubject.onCompleted();
            progressSubject = null;
            subscription.unsubscribe();
            subscription = null;
        }

        errorHandler = null;
        super.destroy();
    }

    /**
     * Share results are ignored, apart from logging a non-null error.
     */
    private class SharePostFacebookCallback implements FacebookHelper.ShareCallback {
        @Override
        public void onSuccess() {
            // ignored
        }

        @Override
        public void onCancel() {
            // ignored
        }

        @Override
        public void onError(Exception e) {
            if (e != null) {
                Logger.d(LogScopes.POST, TAG, "Fail to publish post on Facebook", e);
            }
        }
    }

    /**
     * Login can finish after the view has detached, so each callback updates the view only while
     * it is attached. A failure also shows the exception's message.
     */
    private class LoginCallbackImpl implements FacebookHelper.LoginCallback {
        @Override
        public void onSuccess(AccessToken accessToken) {
            if (isViewAttached()) {
                getView().setFacebookActivated(true);
            }
        }

        @Override
        public void onCancel() {
            if (isViewAttached()) {
                getView().setFacebookActivated(false);
            }
        }

        @Override
        public void onError(Exception e) {
            Logger.d(LogScopes.POST, TAG, "Facebook login failed", e);
            if (isViewAttached()) {
                NewPostContract.View view = getView();
                view.setFacebookActivated(false);
                view.showMessage(e.getMessage());
            }
        }
    }

    private class UploadPostSubscriber extends Subscriber<PostModel> {
        private final NewPostContract.NewPostData postData;

        UploadPostSubscriber(NewPostContract.NewPostData postData) {
            this.postData = postData;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(PostModel post) {
            if (isViewAttached()) {
                NewPostContract.View view = getView();
                Context context = view.getContext();
                String label;
                // The label is chosen as follows: no caption gives the photo label, a caption
                // without a description gives the text label, and both give the "both" label. For
                // example, caption "Sunset" with an empty description gives the text label.
                if (TextUtils.isEmpty(post.caption)) {
                    label = context.getString(R.string.ga_labels_type_photo);
                } else {
                    if (TextUtils.isEmpty(post.description)) {
                        label = context.getString(R.string.ga_labels_type_text);
                    } else {
                        label = context.getString(R.string.ga_labels_type_both);
                    }
                }
                AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newPostEvent()
                        .setActionRes(R.string.ga_actions_posted);
                builder.label = label;
                builder.putParam("id", Long.valueOf(post.id))
                        .send();

                // Only FACEBOOK is acted on. The post's web link and caption are shared when
                // publish permissions are held at this moment, and other networks are skipped.
                for (SocialNetwork sn : postData.socialNetworks) {
                    switch (sn) {
                        case FACEBOOK:
                            if (FacebookHelper.hasPublishPermissions()) {
                                FacebookHelper.shareLink(post.webLink, post.caption,
                                        new SharePostFacebookCallback());
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Sets the progress to 100 whatever the repository last reported, then hides the
                // indicator and passes the post to the view.
                view.setProgress(100);
                view.hideProgress();
                view.onPostSent(post);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The error is logged even when the view has detached. When it is attached,
            // errorHandler maps it to the throwable whose message is shown.
            Logger.d(LogScopes.POST, TAG, "Fail to publish new post", e);

            if (isViewAttached()) {
                e = errorHandler.handleError(e);
                getView().hideProgress();
                getView().showMessage(e.getMessage());
            }
        }
    }
}
