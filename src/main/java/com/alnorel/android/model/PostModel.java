/*
 * Holds one feed post for display: its id, timestamps, text fields, photo resolution, author and
 * owner, counts, comments, likes and caption highlights, plus a required web link. Through
 * Highlightable it exposes the caption as its text, together with the hashtag and mention
 * highlight lists. Most fields are final, but viewCount and liked are plain mutable fields that
 * any code holding the object can change in place.
 */
package com.alnorel.android.model;

import android.net.Uri;

import java.util.Date;
import java.util.List;

public class PostModel implements Highlightable {

    public final long id;
    public final Date createdAt;
    private final Date updatedAt;

    private final String title;

    public final String caption;
    public final String description;
    public final OriginalPhotoResolutionModel originalPhotoResolution;
    private final UserModel authorModel;
    public final UserModel ownerModel;
    public final int shareCount;
    public final List<CommentModel> comments;
    /**
     * Not final, so a view count shown from this object may differ from the value it was
     * constructed with.
     */
    public int viewCount;
    public final List<LikeModel> likes;
    /**
     * Not final, like viewCount. It can be flipped on the existing object without rebuilding the
     * post.
     */
    public boolean liked;

    private final List<HashtagHighlightModel> hashtagHighlights;
    private final List<MentionHighlightModel> mentionHighlights;

    public final Uri webLink;

    PostModel(
            long id, Date createdAt, Date updatedAt, String title, String caption, String description,
            OriginalPhotoResolutionModel originalPhotoResolution, UserModel authorModel,
            UserModel ownerModel, int shareCount, List<CommentModel> comments, int viewCount,
            List<LikeModel> likes, boolean liked, List<HashtagHighlightModel> hashtagHighlights,
            List<MentionHighlightModel> mentionHighlights, Uri webLink
    ) {
        // webLink is the only argument checked. Every other value, including nulls and the lists,
        // is stored exactly as given, with no copying.
        if (webLink == null) {
            throw new IllegalArgumentException("webLink shouldn't be null");
        }

        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.title = title;
        this.caption = caption;
        this.description = description;
        this.originalPhotoResolution = originalPhotoResolution;
        this.authorModel = authorModel;
        this.ownerModel = ownerModel;
        this.shareCount = shareCount;
        this.comments = comments;
        this.viewCount = viewCount;
        this.likes = likes;
        this.liked = liked;
        this.hashtagHighlights = hashtagHighlights;
        this.mentionHighlights = mentionHighlights;
        this.webLink = webLink;
    }

    @Override
    public final String getText() {
        return caption;
    }

    @Override
    public final List<HashtagHighlightModel> getHashtagHighlights() {
        return hashtagHighlights;
    }

    @Override
    public final List<MentionHighlightModel> getMentionHighlights() {
        return mentionHighlights;
    }
}
