/*
 * Binds one post item's views to a PostModel and routes its taps to a PostControlsClickListener.
 * The constructor looks up the child views, wires every clickable one to the same listener, and
 * sets up a double-tap gesture on the photo that plays a grow-then-shrink heart animation.
 * bindPost fills author, photo, caption, likes and comments, and bindPostLikesWithAnimation later
 * refreshes only the likes part. The like avatars need the container's measured width, so binding
 * them is deferred to a one-shot global layout listener when the width is still zero. Each bind
 * resets images and visibility, so one instance can be rebound to different posts.
 */
package com.alnorel.android.screens.post;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Resources;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnorel.android.R;
import com.alnorel.android.helpers.ImageHelper;
import com.alnorel.android.helpers.SimpleViewPropertyAnimatorListener;
import com.alnorel.android.helpers.SpannableHelper;
import com.alnorel.android.helpers.TimestampHelper;
import com.alnorel.android.model.BaseUserModel;
import com.alnorel.android.model.CommentModel;
import com.alnorel.android.model.LikeModel;
import com.alnorel.android.model.OriginalPhotoResolutionModel;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.highlight.HighlightFacade;
import com.alnorel.android.screens.profile.UserProfileActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SinglePostView {

    /**
     * Shared by both phases of the big-like animation, so the heart overshoots as it grows and
     * anticipates as it shrinks.
     */
    private final Interpolator interpolator;

    /**
     * Used for Glide requests, string and color lookups, and for starting the profile activity
     * from a comment author's name.
     */
    public final Context context;
    private final Resources resources;

    private final ImageView authorPhotoView;
    private final TextView authorNameView;
    private final TextView timestampView;
    private final ImageButton moreButton;

    private final ImageView bigLikeView;
    public final ImageView photoView;
    private final ImageButton likeButton;
    private final ImageButton shareButton;

    private final ViewGroup likesInfoBlock;
    private final TextView likesCountView;
    private final TextView emptyLikesPlaceholder;

    private final TextView postTextView;
    private final TextView commentCountView;
    private final TextView commentsView;

    private final View commentsActionBlock;
    private final View commentsDivider;

    private final ViewGroup likesContainer;

    private final LayoutInflater layoutInflater;
    /**
     * Width of one avatar slot, including both margins. bindLikeAvatars divides the container's
     * inner width by it to cap the avatars shown in one row.
     */
    private final int likeItemWidth;
    /**
     * Photo height is scaled against the display width rather than the photo view's measured
     * width, so it can be set before layout has happened.
     */
    private final int screenWidth;

    private final int textColorDark;

    private final CharSequence recentCommentFormat;

    /**
     * One instance receives clicks from many views and tells them apart by view id in its final
     * onClick.
     */
    private final PostControlsClickListener controlsClickListener;
    /**
     * Both animator listeners are created once and reused for every double tap.
     */
    private final SimpleViewPropertyAnimatorListener startLikeAnimatorListener =
            new StartLikeViewPropertyAnimatorListener();
    private final SimpleViewPropertyAnimatorListener endLikeAnimatorListener =
            new EndLikeViewPropertyAnimatorListener();
    /**
     * Compared with each liker's id to tag the avatar of the viewing user's own like.
     */
    private final int currentUserId;

    private final View rootView;

    /**
     * Throws on a null rootView or a user id below 1. Every child view is found by id and cast, so
     * the layout must contain all of them with the expected types.
     */
    public SinglePostView(View rootView, PostControlsClickListener controlsClickListener, int currentUserId) {
        if (rootView == null) {
            throw new IllegalArgumentException("rootView shouldn't be null");
        }
        if (currentUserId <= 0) {
            throw new IllegalArgumentException("currentUserId can't be less 1: " + currentUserId);
        }
        this.currentUserId = currentUserId;
        this.rootView = rootView;
        this.controlsClickListener = controlsClickListener;

        authorPhotoView = (ImageView) rootView.findViewById(R.id.post_item_author_photo_iv);
        authorNameView = (TextView) rootView.findViewById(R.id.post_item_author_name_tv);
        timestampView = (TextView) rootView.findViewById(R.id.post_item_timestamp_tv);
        moreButton = (ImageButton) rootView.findViewById(R.id.post_item_more_btn);

        photoView = (ImageView) rootView.findViewById(R.id.post_item_photo_iv);
        bigLikeView = (ImageView) rootView.findViewById(R.id.post_item_big_like_iv);

        likeButton = (ImageButton) rootView.findViewById(R.id.post_item_like_btn);

        likesInfoBlock = (ViewGroup) rootView.findViewById(R.id.post_item_likes_info_block);
        likesContainer = (ViewGroup) rootView.findViewById(R.id.post_item_likes);
        emptyLikesPlaceholder = (TextView) rootView.findViewById(R.id.post_item_empty_likes_placeholder_tv);
        likesCountView = (TextView) rootView.findViewById(R.id.post_item_likes_count_tv);

        postTextView = (TextView) rootView.findViewById(R.id.post_item_text_tv);

        commentsView = (TextView) rootView.findViewById(R.id.post_item_comments_tv);
        commentCountView = (TextView) rootView.findViewById(R.id.post_item_comment_count_tv);
        commentsActionBlock = rootView.findViewById(R.id.post_item_comments_action_block);
        commentsDivider = rootView.findViewById(R.id.post_item_comments_divider);

        shareButton = (ImageButton) rootView.findViewById(R.id.post_item_share_btn);

        interpolator = new AnticipateOvershootInterpolator();

        // The gesture listener passed here is an empty SimpleOnGestureListener; only the
        // double-tap listener set below reacts.
        final GestureDetectorCompat gestureDetector =
                new GestureDetectorCompat(rootView.getContext(), new GestureDetector.SimpleOnGestureListener());
        final LikeOnDoubleTapListener listener = new LikeOnDoubleTapListener(this.controlsClickListener);
        gestureDetector.setOnDoubleTapListener(listener);
        // Returning true keeps the whole gesture on the photo so the detector sees every event,
        // which also means a tap on the photo doesn't reach the root view's click listener.
        photoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });

        // Reuses a transition from the layout if one is set. Appearing and disappearing run for
        // 175 ms with no delay, so avatars fade in and out when their visibility changes.
        LayoutTransition layoutTransition = likesContainer.getLayoutTransition();
        if (layoutTransition == null) {
            layoutTransition = new LayoutTransition();
        }
        layoutTransition.enableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0L);
        layoutTransition.setDuration(LayoutTransition.APPEARING, 175L);
        layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING);
        layoutTransition.setStartDelay(LayoutTransition.DISAPPEARING, 0L);
        layoutTransition.setDuration(LayoutTransition.DISAPPEARING, 175L);
        likesContainer.setLayoutTransition(layoutTransition);

        // All of these share one listener, whose onClick switches on the view id.
        this.rootView.setOnClickListener(this.controlsClickListener);
        authorPhotoView.setOnClickListener(this.controlsClickListener);
        moreButton.setOnClickListener(this.controlsClickListener);

        commentsActionBlock.setOnClickListener(this.controlsClickListener);
        likeButton.setOnClickListener(this.controlsClickListener);

        likesInfoBlock.setOnClickListener(this.controlsClickListener);

        // pass touch event to parent on disabled children(container for avatars)
        likesContainer.setOnClickListener(controlsClickListener);
        // Touches on the avatar row are handed to likesInfoBlock, so pressing an avatar behaves
        // like pressing the block. Returning true stops the row from handling them itself.
        likesContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                likesInfoBlock.onTouchEvent(motionEvent);
                return true;
            }
        });

        shareButton.setOnClickListener(controlsClickListener);

        // Needed so the clickable author-name spans built in bindComments respond to taps.
        commentsView.setMovementMethod(LinkMovementMethod.getInstance());

        context = rootView.getContext();
        resources = rootView.getResources();

        final int likeItemPhotoSize = resources.getDimensionPixelSize(R.dimen.user_liked_post_photo_size);
        final int likeItemPhotoMarginRightSize =
                resources.getDimensionPixelSize(R.dimen.user_liked_post_photo_margin_right);
        final int likeItemPhotoMarginLeftSize =
                resources.getDimensionPixelSize(R.dimen.user_liked_post_photo_margin_left);

        // For example, a 40 px photo with 4 px margins on each side gives a 48 px slot.
        likeItemWidth = likeItemPhotoSize + likeItemPhotoMarginLeftSize + likeItemPhotoMarginRightSize;
        screenWidth = ImageHelper.getDisplayMetrics(context).widthPixels;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        textColorDark = ContextCompat.getColor(context, R.color.color_text_dark);
        // Used by SpannableHelper.format with two arguments: the styled author name and the
        // comment text.
        recentCommentFormat = context.getString(R.string.post_item_recent_comment_format);
    }

    /**
     * Throws if the post or its owner is null. Each section sets both its content and its
     * visibility, so a reused view keeps nothing from the previous post.
     */
    public final void bindPost(PostModel post) {
        if (post == null) {
            throw new IllegalArgumentException("PostModel can't be null");
        }
        final UserModel publisher = post.ownerModel;
        if (publisher == null) {
            throw new IllegalArgumentException("UserModel(publisher) can't be null");
        }

        authorNameView.setText(publisher.getName());

        final String avatarUrl = publisher.getProfilePicture();

        // The placeholder goes in first, so it shows while Glide loads and stays if the URL isn't
        // a network URL.
        authorPhotoView.setImageResource(R.drawable.ic_avatar_placeholder);
        // URLUtil.isNetworkUrl is true only for http and https URLs and false for null or empty
        // input.
        if (URLUtil.isNetworkUrl(avatarUrl)) {
            // Decodes the avatar at 250 by 250 pixels, circle-cropped, and cross-fades it over the
            // placeholder.
            Glide.with(context)
                    .load(avatarUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(RequestOptions.overrideOf(250, 250))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(authorPhotoView);
        }

        final String photoUrl = post.description;

        // Without a network URL the photo view goes GONE, so the layout collapses around it.
        if (URLUtil.isNetworkUrl(photoUrl)) {
            final OriginalPhotoResolutionModel originalPhotoResolutionModel = post.originalPhotoResolution;
            final ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();

            // Height equals screen width divided by width/height. For example, a 1080x720 original
            // gives a ratio of 1.5, so on a 1080 px wide screen the height is 720 px.
            if (originalPhotoResolutionModel != null) {
                final float aspectRatio = (float) originalPhotoResolutionModel.width /
                        originalPhotoResolutionModel.height;
                layoutParams.height = (int) (screenWidth / aspectRatio);
            } else {
                // With no known resolution, the height follows whatever drawable is loaded.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            photoView.setLayoutParams(layoutParams);
            photoView.setVisibility(View.VISIBLE);
            photoView.setImageResource(R.drawable.ic_placeholder);
            Glide.with(context)
                    .load(photoUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(photoView);
        } else {
            photoView.setVisibility(View.GONE);
        }

        timestampView.setText(TimestampHelper.getPostTimestampText(context, post.createdAt));

        // A null or empty caption hides the text view entirely.
        if (TextUtils.isEmpty(post.caption)) {
            postTextView.setVisibility(View.GONE);
        } else {
            postTextView.setMovementMethod(LinkMovementMethod.getInstance());
            final String text = post.caption;
            final CharSequence sequence = HighlightFacade.highlightText(context, post);
            // If highlighting returned the very same String instance, there are no link spans, so
            // the text view gets no link movement method and handles no link touches.
            postTextView.setMovementMethod(text == sequence ?
                    null : LinkMovementMethod.getInstance());
            postTextView.setText(sequence);

            postTextView.setText(HighlightFacade.highlightText(context, post));

            postTextView.setVisibility(View.VISIBLE);
        }

        // A full bind never animates the avatars; only bindPostLikesWithAnimation does.
        bindLikes(post, false);

        bindComments(post);

        moreButton.setEnabled(true);
    }

    /**
     * Refreshes only the likes section, with animation enabled so the viewing user's avatar can
     * animate into the row.
     */
    public final void bindPostLikesWithAnimation(PostModel post) {
        if (post == null) {
            throw new IllegalArgumentException("PostModel can't be null");
        }
        bindLikes(post, true);
    }

    /**
     * Fills the row with at most maxAvatarsInLine avatars. Existing children are reused by index
     * and only the missing ones are inflated. For example, a 600 px container with 20 px padding
     * on each side and 48 px slots fits 560 / 48 = 11 avatars. If the inner width is smaller than
     * one slot, the loop doesn't run.
     */
    private void bindLikeAvatars(List<LikeModel> likes, boolean useAnimation) {
        final int containerWidth =
                likesContainer.getWidth() - likesContainer.getPaddingStart() - likesContainer.getPaddingEnd();
        final int maxAvatarsInLine = containerWidth / likeItemWidth;
        ImageView avatar;

        // Captured before the loop adds views, so inflation starts only past the children that
        // already exist.
        final int prevChildCount = likesContainer.getChildCount();
        final LayoutTransition layoutTransition = likesContainer.getLayoutTransition();

        for (int i = 0; i < likes.size() && i < maxAvatarsInLine; i++) {
            if (i < prevChildCount) {
                avatar = (ImageView) likesContainer.getChildAt(i);
                avatar.setVisibility(View.VISIBLE);
            } else {
                avatar = (ImageView) layoutInflater.inflate(
                        R.layout.view_circle_avatar_item, likesContainer, false);
                likesContainer.addView(avatar);
            }

            final LikeModel like = likes.get(i);
            final BaseUserModel liker = like.user;
            final String avatarUrl = liker.profilePicture;
            // Autoboxing a boolean yields the cached Boolean.TRUE or Boolean.FALSE, so the ==
            // comparisons with Boolean.TRUE below compare the right objects.
            final Boolean isCurrentUser = liker.id == currentUserId;
            avatar.setTag(R.id.current_user_like_tag_id, isCurrentUser);

            // Reset to the placeholder because a reused child may still show another user's
            // picture.
            avatar.setImageResource(R.drawable.ic_avatar_placeholder);
            if (URLUtil.isNetworkUrl(avatarUrl)) {
                Glide.with(context)
                        .load(avatarUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(avatar);
            }

            // Calling showChild with INVISIBLE as the old visibility makes the container's
            // LayoutTransition play the appearing animation for the viewer's own avatar. The tag
            // is then cleared.
            if (avatar.getTag(R.id.current_user_like_tag_id) == Boolean.TRUE && useAnimation) {
                layoutTransition.showChild(likesContainer, avatar, View.INVISIBLE);
                avatar.setTag(R.id.current_user_like_tag_id, Boolean.FALSE);
            }

            if (avatar.getTag(R.id.current_user_like_tag_id) == Boolean.TRUE && useAnimation) {
                layoutTransition.showChild(likesContainer, avatar, View.INVISIBLE);
            }
        }

        // Extra children are made INVISIBLE rather than removed, so they stay available for reuse
        // on the next bind.
        if (prevChildCount > likes.size()) {
            for (int i = likes.size(); i < prevChildCount; i++) {
                likesContainer.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * An empty like list hides the avatar row with INVISIBLE, so its space stays reserved. If the
     * row has no width yet, binding waits for the next global layout, and that deferred bind never
     * animates.
     */
    private void bindLikes(PostModel post, boolean useAnimation) {
        final List<LikeModel> likes = post.likes;

        if (likes.isEmpty()) {
            likesContainer.setVisibility(View.INVISIBLE);
        } else {
            final boolean containerWidthAvailable = likesContainer.getWidth() > 0;

            if (containerWidthAvailable) {
                bindLikeAvatars(likes, useAnimation);
            } else if (likesContainer.getViewTreeObserver().isAlive()) {
                final RecentCommentsOnGlobalLayoutListener listener =
                        new RecentCommentsOnGlobalLayoutListener(likes);
                likesContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            }

            likesContainer.setVisibility(View.VISIBLE);
        }

        final int viewCount = post.viewCount;
        // A positive count shows the plural text and makes the info block clickable. Zero shows
        // the placeholder and makes the block unclickable, so taps forwarded from the avatar row
        // do nothing.
        if (viewCount > 0) {
            likesCountView.setText(resources.getQuantityString(R.plurals.post_item_likes_count,
                    viewCount, viewCount));
            likesCountView.setVisibility(View.VISIBLE);
            likesInfoBlock.setClickable(true);
            emptyLikesPlaceholder.setVisibility(View.INVISIBLE);
        } else {
            likesInfoBlock.setClickable(false);
            likesCountView.setVisibility(View.INVISIBLE);
            emptyLikesPlaceholder.setVisibility(View.VISIBLE);
        }

        // The big heart and the like button show the same liked flag through their activated
        // state.
        final boolean postLiked = post.liked;
        bigLikeView.setActivated(postLiked);
        likeButton.setActivated(postLiked);
    }

    /**
     * Shows at most three comments, in the collection's iteration order. Each line is the
     * clickable, styled author name followed by the highlighted comment text, joined by
     * recentCommentFormat.
     */
    private void bindComments(PostModel post) {
        final Collection<CommentModel> commentModels = post.comments;
        if (commentModels.isEmpty()) {
            commentsView.setVisibility(View.GONE);
            commentsDivider.setVisibility(View.GONE);
        } else {
            // Cleared first because the lines below are appended, and a reused view would
            // otherwise keep the previous post's comments.
            commentsView.setText("");

            final int limit = 3;
            // For example, five comments give 3 lines and two comments give 2.
            final int count = commentModels.size() > limit ? limit : commentModels.size();

            final Iterator<CommentModel> iterator = commentModels.iterator();
            for (int i = 0; iterator.hasNext() && i < count; i++) {
                final CommentModel commentModel = iterator.next();

                final BaseUserModel commentAuthor = commentModel.commentAuthor;
                // user name with span
                CharSequence userNameSequence = commentAuthor.name;

                // The name is made clickable first and then styled and colored. Tapping it opens
                // the author's profile through OnCommentAuthorClickRunnable.
                userNameSequence = SpannableHelper.makeClickable(new OnCommentAuthorClickRunnable(commentAuthor),
                        userNameSequence);
                userNameSequence = SpannableHelper.applyStyle(context, userNameSequence);
                userNameSequence = SpannableHelper.applyColor(textColorDark, userNameSequence);
                // comment text
                final CharSequence sequence = HighlightFacade.highlightText(context, commentModel);

                // final comment format result
                final CharSequence resultSequence =
                        SpannableHelper.format(recentCommentFormat, userNameSequence, sequence);

                commentsView.append(resultSequence);

                // A newline goes only between entries, so no empty line trails the last comment.
                if (i != count - 1) {
                    commentsView.append("\n");
                }
            }

            commentsView.setVisibility(View.VISIBLE);
            commentsDivider.setVisibility(View.VISIBLE);
        }

        // Zero shows the empty-comments placeholder string; any other value picks the plural form
        // for that number.
        if (post.shareCount == 0) {
            commentCountView.setText(R.string.post_item_empty_comments_placeholder);
        } else {
            commentCountView.setText(resources.getQuantityString(R.plurals.post_item_comments_count,
                    post.shareCount, post.shareCount));
        }
    }

    /**
     * A double tap first reports a like with fromDoubleTap true, then grows the big heart to full
     * opacity and 1.5x scale over 150 ms. The start listener makes the heart visible and chains
     * the shrink.
     */
    private final class LikeOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {

        private final PostControlsClickListener controlsClickListener;

        private LikeOnDoubleTapListener(PostControlsClickListener controlsClickListener) {
            this.controlsClickListener = controlsClickListener;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent motionEvent) {
            controlsClickListener.onLikeClick(true);
            ViewCompat.animate(bigLikeView)
                    .setDuration(150L)
                    .alpha(1f)
                    .scaleX(1.5f)
                    .scaleY(1.5f)
                    .setInterpolator(interpolator)
                    .setListener(startLikeAnimatorListener)
                    .start();
            return true;
        }

        @Override
        public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
            return true;
        }

        /**
         * Single taps are consumed here and trigger nothing.
         */
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            return true;
        }
    }

    /**
     * Subclasses override only the hooks they need, since every hook defaults to doing nothing.
     * onClick is final and maps view ids to hooks. The root container's id and any unknown id are
     * ignored.
     */
    public static class PostControlsClickListener implements View.OnClickListener {

        protected void onLikeClick(boolean fromDoubleTap) {};

        protected void onMoreClick() {};

        protected void onShareClick() {};

        protected void onAuthorPhotoClick() {};

        protected void onCommentsClick() {};

        protected void onCommentsActionClick() {};

        protected void onLikesInfoClick() {}

        @Override
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.post_item_like_btn:
                    onLikeClick(false);
                    break;
                case R.id.post_item_author_photo_iv:
                    onAuthorPhotoClick();
                    break;
                case R.id.post_item_more_btn:
                    onMoreClick();
                    break;
                case R.id.post_item_share_btn:
                    onShareClick();
                    break;
                case R.id.post_item_comments_tv:
                    onCommentsClick();
                    break;
                case R.id.post_item_comments_action_block:
                    onCommentsActionClick();
                    break;
                case R.id.post_item_likes_info_block:
                    onLikesInfoClick();
                    break;
                case R.id.post_item_container:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One-shot listener that binds the like avatars once the row has been laid out. It keeps the
     * like list captured at bind time.
     */
    private class RecentCommentsOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private final List<LikeModel> likes;

        private RecentCommentsOnGlobalLayoutListener(List<LikeModel> likes) {
            this.likes = likes;
        }

        @Override
        public void onGlobalLayout() {
            // Unregisters itself before binding, so later layout passes don't rebind the avatars
            // again.
            if (likesContainer.getViewTreeObserver().isAlive()) {
                likesContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            bindLikeAvatars(likes, false);
        }
    }

    /**
     * Makes the heart visible as the grow phase starts. When that phase ends, the heart waits 200
     * ms, then shrinks to zero scale and full transparency over 200 ms.
     */
    private class StartLikeViewPropertyAnimatorListener extends SimpleViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(View view) {
            super.onAnimationStart(view);
            bigLikeView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(View view) {
            super.onAnimationEnd(view);
            ViewCompat.animate(bigLikeView).setDuration(200L)
                    .alpha(0f)
                    .scaleX(0f)
                    .scaleY(0f)
                    .setStartDelay(200L)
                    .setInterpolator(interpolator)
                    .setListener(endLikeAnimatorListener)
                    .start();
        }
    }

    /**
     * Hides the heart after the shrink phase, so it stays invisible until the next double tap.
     */
    private class EndLikeViewPropertyAnimatorListener extends SimpleViewPropertyAnimatorListener {
        @Override
        public void onAnimationEnd(View view) {
            super.onAnimationEnd(view);
            bigLikeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the profile screen for the comment author's id, passing null as the third argument to
     * createIntent.
     */
    private class OnCommentAuthorClickRunnable implements Runnable {

        private final BaseUserModel author;

        private OnCommentAuthorClickRunnable(BaseUserModel author) {
            this.author = author;
        }

        @Override
        public void run() {
            // Starts the activity from the view's context, the same one the item was inflated
            // with.
            context.startActivity(UserProfileActivity.createIntent(context, author.id, null));
        }
    }
}
