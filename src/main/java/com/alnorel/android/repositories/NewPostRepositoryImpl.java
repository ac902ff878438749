/*
 * Uploads a new post as a multipart request. createPost checks its arguments at once, and
 * CreatePostFunc0 builds the parts only when the returned Observable is subscribed. The image body
 * carries the listener set earlier through setProgressListener, and the requestBody field holds
 * the latest body so a finished upload can detach its listener. An image part is required on every
 * path; text is added as a second part only when non-empty, and the result is unwrapped to its
 * Item.
 */
package com.alnorel.android.repositories;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alnorel.android.helpers.OkHttpPartBuildHelper;
import com.alnorel.android.helpers.OnProgressListener;
import com.alnorel.android.helpers.ProgressRequestBody;
import com.alnorel.android.helpers.UploadPhotoType;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.feed.MentionHighlight;
import com.alnorel.android.model.network.PrivateApi;

import okhttp3.MultipartBody;

import java.util.Set;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class NewPostRepositoryImpl implements NewPostRepository {

    private final Context context;
    private final PrivateApi api;
    private OnProgressListener progressListener;
    /**
     * Body of the most recent upload started on this instance; each subscription overwrites it,
     * and only the cleanup of that same upload clears it.
     */
    private ProgressRequestBody requestBody;

    public NewPostRepositoryImpl(Context context, PrivateApi api) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        // Only a context that is its own application context passes, so an Activity is rejected.
        if (context != context.getApplicationContext()) {
            throw new IllegalArgumentException("Context must be Application Context");
        }
        this.context = context;
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final void setProgressListener(OnProgressListener progressListener) {
        // The listener is read when the upload Observable is subscribed, so it must be set before
        // that to receive progress.
        if (progressListener == null) {
            throw new IllegalArgumentException("OnProgressListener can't be null");
        }
        this.progressListener = progressListener;
    }

    @Override
    public final Observable<Item> createPost(int userId, Uri imageUri, String text, Set<MentionHighlight> mentions) {
        if (userId <= 0) {
            throw new IllegalArgumentException("userId can't be less than 1");
        }

        if (imageUri == null) {
            throw new IllegalArgumentException("imageUri shouldn't be null");
        }

        // defer builds the request on each subscription, so subscribing twice uploads twice, and
        // an IllegalStateException from CreatePostFunc0 reaches the subscriber through onError
        // instead of this caller.
        return Observable.defer(new CreatePostFunc0(imageUri, text, userId, mentions))
                .map(itemMapper);
    }

    /**
     * Clears the listener of this upload's body on each emitted response, but resets the shared
     * requestBody field only if no newer upload has replaced it.
     */
    private Action1<ResponseWrapper<Item>> cleanupFor(final ProgressRequestBody body) {
        return new Action1<ResponseWrapper<Item>>() {
            @Override
            public void call(ResponseWrapper<Item> wrapper) {
                body.listener = null;
                if (requestBody == body) {
                    cleanupAction.call(wrapper);
                }
            }
        };
    }

    private class CreatePostFunc0 implements Func0<Observable<ResponseWrapper<Item>>> {

        private final Uri imageUri;
        private final String text;
        private final int userId;
        private final Set<MentionHighlight> mentions;

        private CreatePostFunc0(Uri imageUri, String text, int userId, Set<MentionHighlight> mentions) {
            this.imageUri = imageUri;
            this.text = text;
            this.userId = userId;
            this.mentions = mentions;
        }

        @Override
        public Observable<ResponseWrapper<Item>> call() {
            // Reference comparison: only the Uri.EMPTY instance itself counts as no image.
            boolean hasImage = Uri.EMPTY != imageUri;

            boolean hasText = !TextUtils.isEmpty(text);

            MultipartBody.Part imagePart = null;
            MultipartBody.Part textPart = null;
            ProgressRequestBody body = null;

            if (hasImage) {
                body = OkHttpPartBuildHelper.createRequestBody(context, imageUri, 2000, 2000);
                // Assigned even when createRequestBody returns null, which clears any earlier body
                // from the field.
                requestBody = body;
                if (body != null) {
                    body.listener = progressListener;
                    imagePart = OkHttpPartBuildHelper.createPart(UploadPhotoType.POST, body);
                }
            }

            if (hasText) {
                textPart = OkHttpPartBuildHelper.createTextPart(text);
            }

            if (imagePart != null && textPart != null) {
                return api.uploadUserPost(userId, imagePart, textPart).doOnNext(cleanupFor(body));
            }

            // Reached with no image part, from either Uri.EMPTY or a null body; text alone is
            // never uploaded.
            if (imagePart == null) {
                throw new IllegalStateException("ImagePart can't be null");
            }
            // body is non-null here because imagePart is set only after a non-null body, and
            // textPart is null, so only the image is sent.
            return api.uploadUserPostWithOneParameter(userId, imagePart).doOnNext(cleanupFor(body));
        }

    }

    private final Func1<ResponseWrapper<Item>, Item> itemMapper =
            new Func1<ResponseWrapper<Item>, Item>() {
                @Override
                public Item call(ResponseWrapper<Item> itemResponseWrapper) {
                    return itemResponseWrapper.data;
                }
            };

    private final Action1<ResponseWrapper<Item>> cleanupAction =
            new Action1<ResponseWrapper<Item>>() {
                @Override
                public void call(ResponseWrapper<Item> voidResponseWrapper) {
                    if (requestBody != null) {
                        requestBody.listener = null;
                        requestBody = null;
                    }
                }
            };
}
