package com.alnorel.android.screens.highlight;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.alnorel.android.model.HashtagHighlightModel;
import com.alnorel.android.model.Highlightable;
import com.alnorel.android.model.MentionHighlightModel;
import com.alnorel.android.screens.feed.FeedByHashtagActivity;
import com.alnorel.android.screens.profile.UserProfileActivity;

import java.util.List;

public class HighlightFacade {

    /**
     * highlightText prepares SpannableString with highlight for hashtags and users
     *
     * @param context Context for using of own spans
     * @param highlightable Object, which provide data with values for using at highlighting text
     *                      implement it when you want to highlight your text
     *
     * @return CharSequence SpannableString with appropriate highlight spans for input Highlightable
     *
     * <br /><br />CallFlow:
     * <br /> If context or highlightable object is null, exception will be thrown
     * <br />
     * <br /> If highlightable has non-empty mentionHighlights or hashtagHighlights
     * <br /> method will return prepared SpannableString with appropriate highlight spans
     * <br />
     * <br /> If both highlight lists are empty method will return the original text without changes
     */
    public static CharSequence highlightText(final Context context, final Highlightable highlightable) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (highlightable == null) {
            throw new IllegalArgumentException("post shouldn't be null");
        }

        // Both lists are read without null checks, so highlightable must never return null for
        // either.
        final List<MentionHighlightModel> mentionHighlights = highlightable.getMentionHighlights();
        final List<HashtagHighlightModel> hashtagHighlights = highlightable.getHashtagHighlights();

        // Text with no highlights is returned as it is. It is not copied into a SpannableString,
        // and no listener is created.
        if (mentionHighlights.isEmpty() && hashtagHighlights.isEmpty()) {
            return highlightable.getText();
        }

        SpannableString span = new SpannableString(highlightable.getText());
        // One listener serves every span built below. Each click starts its activity from this
        // context.
        final OnHighlightClickListener onHighlightClickListener = new OnHighlightClickListenerImpl(context);

        span = applyHashtagHighlights(
                context,
                highlightable.getText(),
                onHighlightClickListener,
                hashtagHighlights,
                span
        );
        span = applyMentionHighlights(
                context,
                highlightable.getText(),
                onHighlightClickListener,
                mentionHighlights,
                span
        );

        return span;
    }

    private HighlightFacade() {
    }

    /**
     * Click callbacks shared by all spans from a single highlightText call.
     */
    interface OnHighlightClickListener {

        void onUserClick(long userId);

        void onHashtagClick(String hashtag);
    }

    private static class OnHighlightClickListenerImpl implements OnHighlightClickListener {

        private final Context context;

        OnHighlightClickListenerImpl(final Context context) {
            this.context = context;
        }

        @Override
        public final void onHashtagClick(final String hashtag) {
            // An empty hashtag is rejected at click time rather than when the span is built.
            if (TextUtils.isEmpty(hashtag)) {
                throw new IllegalArgumentException("hashtag can't be empty or null");
            }

            final Intent intent = FeedByHashtagActivity.createIntent(context, hashtag);
            context.startActivity(intent);
        }

        @Override
        public final void onUserClick(final long userId) {
            // User ids below 1 are rejected at click time rather than when the span is built.
            if (userId < 1) {
                throw new IllegalArgumentException("userId can't be less than 1: " + userId);
            }

            final Intent intent = UserProfileActivity.createIntent(context, (int) userId, null);
            context.startActivity(intent);
        }
    }

    private static SpannableString applyMentionHighlights(final Context context,
                                                          final CharSequence postText,
                                                          final OnHighlightClickListener clickListener,
                                                          final List<MentionHighlightModel> items,
                                                          final SpannableString span) {
        for (final MentionHighlightModel highlight: items) {
            final MentionHighlightSpan mentionHighlightSpan = new MentionHighlightSpan(
                    context,
                    highlight,
                    clickListener
            );
            // Model offsets count code points. They are mapped to UTF-16 indices before being
            // given to setSpan.
            final int start = toCharIndex(postText.toString(), highlight.start);
            final int end = toCharIndex(postText.toString(), highlight.end);

            // A highlight whose range fails the check is skipped silently instead of making
            // setSpan throw.
            if (isValidRange(start, end, span)) {
                span.setSpan(mentionHighlightSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    private static SpannableString applyHashtagHighlights(final Context context,
                                                          final CharSequence postText,
                                                          final OnHighlightClickListener clickListener,
                                                          final List<HashtagHighlightModel> items,
                                                          final SpannableString span) {
        for (final HashtagHighlightModel highlight: items) {
            final HashtagHighlightSpan hashtagHighlightSpan = new HashtagHighlightSpan(
                    context,
                    highlight,
                    clickListener
            );
            // Hashtag models carry startIndex/endIndex, while mention models use start/end. Both
            // count code points.
            final int start = toCharIndex(postText.toString(), highlight.startIndex);
            final int end = toCharIndex(postText.toString(), highlight.endIndex);

            if (isValidRange(start, end, span)) {
                span.setSpan(hashtagHighlightSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    // Converts an offset counted in code points into an index into the UTF-16 string.
    private static int toCharIndex(final String s, final int charIndex) {
        int count = 0;
        int index;
        for (index = 0; count < charIndex && index < s.length(); index++) {
            // Only non-low-surrogate chars advance the count, so a surrogate pair counts as one
            // code point.
            if (!Character.isLowSurrogate(s.charAt(index))) {
                count++;
            }
        }
        // don't stop between the two halves of a surrogate pair
        while (index < s.length() && Character.isLowSurrogate(s.charAt(index))) {
            index++;
        }

        return index;
    }

    /**
     * Rejects a negative start, an end before start, and an end past the text. setSpan would throw
     * on any of these.
     */
    private static boolean isValidRange(final int start, final int end, final CharSequence span) {
        return start >= 0 && end >= start && end <= span.length();
    }
}
