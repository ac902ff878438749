/*
 * Builds a photo-share payload for inviting friends. Two lazy Glide loads fetch the user's cover
 * photo and avatar, and zip waits for both. InflateAndBindFunc2 then inflates the invitation
 * layout, binds the profile and images, renders it off-screen to a bitmap and wraps that bitmap
 * with a caption in a SharePhotoContent. The profile is read once for the image URLs when the
 * observable is built, and again for the names once both images arrive.
 */
package com.alnorel.android.screens.users.find;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.alnorel.android.R;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.helpers.FontHelper;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.screens.UseCase;

import java.util.Collections;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func2;

@PerActivity
class CreateInvitationUseCase extends UseCase<SharePhotoContent> {

    private final Context context;
    private final AccountManager accountManager;

    /**
     * Null dependencies are rejected here, so a wiring error surfaces while the graph is built
     * instead of inside the observable chain.
     */
    CreateInvitationUseCase(Context context,
                            AccountManager accountManager) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (accountManager == null) {
            throw new IllegalArgumentException("AccountManager can't be null");
        }
        this.context = context;
        this.accountManager = accountManager;
    }

    @Override
    protected Observable<SharePhotoContent> buildUseCaseObservable() {
        // fromCallable defers each load until subscription, so nothing is fetched here; both
        // callables share this one RequestManager.
        final RequestManager requestManager = Glide.with(context);

        final UserProfile userProfile = accountManager.getUserProfile();
        final Observable<Bitmap> coverPhotoObservable = Observable.fromCallable(new LoadImageCallable(
                requestManager,
                userProfile.getCoverPhoto()
        ));

        final Observable<Bitmap> avatarObservable = Observable.fromCallable(new LoadImageCallable(
                requestManager,
                userProfile.getProfilePicture()
        ));

        // zip pairs the sources in argument order, so the cover arrives as the first parameter and
        // the avatar as the second; an error from either load ends the stream with no content.
        return Observable.zip(coverPhotoObservable, avatarObservable, new InflateAndBindFunc2());
    }

    private class InflateAndBindFunc2 implements Func2<Bitmap, Bitmap, SharePhotoContent> {
        @Override
        public SharePhotoContent call(Bitmap coverBitmap, Bitmap avatarBitmap) {
            String text;
            final View viewContainer;
            final ImageView avatarIv;
            final ImageView coverIv;
            final TextView usernameTv;
            final TextView fullNameTv;
            final TextView messageTv;
            final TextView domainTv;
            final Typeface headerTypeface;
            final Typeface domainTypeface;

            viewContainer = View.inflate(context, R.layout.view_facebook_invite, null);

            avatarIv = (ImageView) viewContainer.findViewById(R.id.facebook_invitation_user_avatar_iv);
            coverIv = (ImageView) viewContainer.findViewById(R.id.facebook_invitation_cover_iv);

            usernameTv = (TextView) viewContainer.findViewById(R.id.facebook_invitation_username_tv);
            fullNameTv = (TextView) viewContainer.findViewById(R.id.facebook_invitation_full_name_tv);
            messageTv = (TextView) viewContainer.findViewById(R.id.facebook_invitation_message_tv);
            domainTv = (TextView) viewContainer.findViewById(R.id.facebook_invitation_alnorel_domain_tv);

            headerTypeface = FontHelper.getPtSansTypeface(context);
            domainTypeface = FontHelper.getGothaProRegularTypeface(context);

            usernameTv.setTypeface(domainTypeface);
            fullNameTv.setTypeface(domainTypeface);
            messageTv.setTypeface(headerTypeface);
            domainTv.setTypeface(domainTypeface);

            // LoadImageCallable yields null for an empty URL, so each image falls back to a
            // resource here.
            if (avatarBitmap != null) {
                avatarIv.setImageBitmap(avatarBitmap);
            } else {
                avatarIv.setImageResource(R.drawable.ic_avatar_placeholder);
            }

            final UserProfile userProfile = accountManager.getUserProfile();
            text = context.getString(R.string.facebook_invitation_username_format, userProfile.getUsername());
            usernameTv.setText(text);
            text = userProfile.getName();
            fullNameTv.setText(text);

            if (coverBitmap != null) {
                coverIv.setBackground(new BitmapDrawable(context.getResources(), coverBitmap));
            } else {
                coverIv.setBackgroundResource(R.drawable.ic_invitation_cover);
            }

            // lay the container out as a square of the configured size
            final int sizeSpec = context.getResources()
                    .getDimensionPixelSize(R.dimen.facebook_invitation_container_size);
            // A freshly inflated view reports zero width and height; this first layout fixes its
            // bounds so the reads below return the configured size.
            viewContainer.layout(0, 0, sizeSpec, sizeSpec);

            // measure and lay out the view, then draw it into a bitmap
            final int width = viewContainer.getWidth();
            final int height = viewContainer.getHeight();
            // Measuring EXACTLY at that size and laying out again positions the children inside
            // the square; with a 600 px dimension both passes use 600 by 600.
            final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            viewContainer.measure(widthMeasureSpec, heightMeasureSpec);
            viewContainer.layout(0, 0, viewContainer.getMeasuredWidth(), viewContainer.getMeasuredHeight());
            // RGB_565 stores two bytes per pixel and no alpha, so a 600 by 600 capture takes
            // 720,000 bytes; a size of zero would make createBitmap throw.
            final Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            viewContainer.draw(new Canvas(b));

            // The caption is filled with two store links from resources and rides on the single
            // SharePhoto.
            final String message = context.getString(
                    R.string.facebook_invitation_message,
                    context.getString(R.string.alnorel_appstore_link),
                    context.getString(R.string.alnorel_play_market_link)
            );

            final SharePhoto photo = new SharePhoto.Builder()
                    .setCaption(message)
                    .setBitmap(b)
                    .build();

            return new SharePhotoContent.Builder()
                    .setPhotos(Collections.singletonList(photo))
                    .build();
        }
    }

    /**
     * Static, so it keeps no reference to the outer use case; each instance loads one URL.
     */
    private static class LoadImageCallable implements Callable<Bitmap> {
        private final RequestManager requestManager;
        private final String url;

        private LoadImageCallable(RequestManager requestManager, String url) {
            this.requestManager = requestManager;
            this.url = url;
        }

        /**
         * Returns null for a null or empty URL without touching Glide; otherwise get() blocks the
         * calling thread until the load finishes and throws on a load failure, which reaches the
         * observable as an error.
         */
        @Override
        public Bitmap call() throws Exception {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            final FutureTarget<Bitmap> target = requestManager.asBitmap()
                    .load(url)
                    .submit();
            try {
                final Bitmap bitmap = target.get();
                // The copy is made before clear runs in finally, because clear hands the loaded
                // bitmap back to Glide for reuse; the immutable copy stays valid for rendering.
                return bitmap.copy(bitmap.getConfig(), false);
            } finally {
                requestManager.clear(target);
            }
        }
    }
}
