/*
 * Turns one feed Item from the server into the PostModel the app uses, and hands nested parts to
 * injected mappers for users, likes, comments, photo resolution, hashtags and mentions. The
 * constructor takes all eight collaborators and rejects any null, so transform can call them
 * without checks. transform fills in defaults where the item lacks data: missing likes become zero
 * likes, an empty list and not liked; a missing resolution becomes null; a timestamp the parser
 * can't read becomes the current time; missing entities become empty hashtag and mention lists. It
 * also builds a deep link Uri from the configured scheme and host plus the item's web link.
 */
package com.alnorel.android.model;

import android.net.Uri;

import com.alnorel.android.helpers.TimestampHelper;
import com.alnorel.android.model.entity.feed.Comment;
import com.alnorel.android.model.entity.feed.Entities;
import com.alnorel.android.model.entity.feed.HashtagHighlight;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.entity.feed.Likes;
import com.alnorel.android.model.entity.feed.MentionHighlight;
import com.alnorel.android.model.entity.feed.OriginalPhotoResolution;
import com.alnorel.android.model.entity.user.BasicUserProfile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class PostModelMapper extends BaseMapper<Item, PostModel> {

    private final Mapper<OriginalPhotoResolution, OriginalPhotoResolutionModel> resolutionModelMapper;
    private final Mapper<BasicUserProfile, UserModel> userModelMapper;
    private final Mapper<Like, LikeModel> likeModelMapper;
    private final Mapper<Comment, CommentModel> commentModelMapper;
    private final Mapper<HashtagHighlight, HashtagHighlightModel> hashtagHighlightModelMapper;
    private final Mapper<MentionHighlight, MentionHighlightModel> mentionHighlightModelMapper;
    /**
     * Scheme and host shared by every deep link this mapper builds; the constructor checks both
     * are non-null, and each item supplies the path through webLink.
     */
    private final String deepLinkScheme;
    private final String deepLinkHost;

    @Override
    public PostModel transform(Item feedItem) {
        // A null item throws instead of producing an empty post, so callers must drop nulls before
        // mapping.
        if (feedItem == null) {
            throw new IllegalArgumentException("Item(post) can't be null");
        }
        // Defaults used when the item has no likes object: zero count, an empty mutable list and
        // not liked by the viewer.
        int likesCount = 0;
        List<LikeModel> recentLikeModels = new ArrayList<>();
        boolean isLikedByCurrentUser = false;
        Likes likes = feedItem.likes;
        if (likes != null) {
            likesCount = likes.likesCount;
            // likesCount comes from the server's own count field, not from the size of this mapped
            // list of recent likes.
            recentLikeModels = likeModelMapper.transform(likes.recent);
            isLikedByCurrentUser = likes.viewerHasLiked;
        }

        OriginalPhotoResolution photoResolution = feedItem.originalPhotoResolution;
        // The resolution mapper is only called when a resolution is present; a missing one leaves
        // the model's resolution null.
        OriginalPhotoResolutionModel resolutionModel = photoResolution != null ?
                resolutionModelMapper.transform(photoResolution)
                : null;
        // Both timestamps go through parseDate, so any value the parser returns null for becomes
        // the time of mapping rather than null.
        Date createdAt = parseDate(feedItem.createdAt);
        Date updatedAt = parseDate(feedItem.updatedAt);
        Entities entities = feedItem.entities;

        String deepLinkPath = feedItem.webLink;
        Uri deepLink = new Uri.Builder()
                .scheme(deepLinkScheme)
                .authority(deepLinkHost)
                .encodedPath(deepLinkPath)
                .build();

        // PostModel takes its values by position, so user and publisher, and the count-and-list
        // pairs for comments and likes, must stay in this order; swapping arguments of the same
        // type would still compile.
        return new PostModel(
                feedItem.id,
                createdAt,
                updatedAt,
                feedItem.complexId,
                feedItem.text,
                feedItem.photo,
                resolutionModel,
                userModelMapper.transform(feedItem.user),
                userModelMapper.transform(feedItem.publisher),
                feedItem.commentsCount,
                commentModelMapper.transform(feedItem.comments),
                likesCount,
                recentLikeModels,
                isLikedByCurrentUser,
                mapItemEntitiesToHashtagModels(entities),
                mapItemEntitiesToMentionModels(entities),
                deepLink);
    }

    /**
     * Every collaborator and both deep-link parts are checked here, so a wiring mistake fails at
     * construction rather than on the first transform call.
     */
    PostModelMapper(
            Mapper<OriginalPhotoResolution, OriginalPhotoResolutionModel> resolutionModelMapper,
            Mapper<BasicUserProfile, UserModel> userModelMapper,
            Mapper<Like, LikeModel> likeModelMapper,
            Mapper<Comment, CommentModel> commentModelMapper,
            Mapper<HashtagHighlight, HashtagHighlightModel> hashtagHighlightModelMapper,
            Mapper<MentionHighlight, MentionHighlightModel> mentionHighlightModelMapper,
            String deepLinkScheme,
            String deepLinkHost) {
        if (resolutionModelMapper == null) {
            throw new IllegalArgumentException("resolutionModelMapper can't be null");
        }
        if (userModelMapper == null) {
            throw new IllegalArgumentException("userModelMapper can't be null");
        }
        if (likeModelMapper == null) {
            throw new IllegalArgumentException("likeModelMapper can't be null");
        }
        if (commentModelMapper == null) {
            throw new IllegalArgumentException("commentModelMapper can't be null");
        }
        if (hashtagHighlightModelMapper == null) {
            throw new IllegalArgumentException("hashtagHighlightModelMapper shouldn't be null");
        }
        if (mentionHighlightModelMapper == null) {
            throw new IllegalArgumentException("mentionHighlightModelMapper shouldn't be null");
        }
        if (deepLinkScheme == null) {
            throw new IllegalArgumentException("deepLinkScheme shouldn't be null");
        }
        if (deepLinkHost == null) {
            throw new IllegalArgumentException("deepLinkHost shouldn't be null");
        }
        this.resolutionModelMapper = resolutionModelMapper;
        this.userModelMapper = userModelMapper;
        this.likeModelMapper = likeModelMapper;
        this.commentModelMapper = commentModelMapper;
        this.hashtagHighlightModelMapper = hashtagHighlightModelMapper;
        this.mentionHighlightModelMapper = mentionHighlightModelMapper;
        this.deepLinkScheme = deepLinkScheme;
        this.deepLinkHost = deepLinkHost;
    }

    /**
     * Falls back to the current time when TimestampHelper returns null, so PostModel never gets a
     * null date; a post with no usable createdAt therefore looks newly created.
     */
    private static Date parseDate(String isoDateString) {
        Date date = TimestampHelper.parseServerDate(isoDateString);
        return date == null ? new Date() : date;
    }

    /**
     * Always returns a new mutable list, empty when the item has no entities or no hashtags, so
     * callers never get null and hold a copy, not the list the hashtag mapper returned.
     */
    private List<HashtagHighlightModel> mapItemEntitiesToHashtagModels(Entities itemEntities) {
        List<HashtagHighlightModel> hashtagModels = new ArrayList<>();
        if (itemEntities != null) {
            List<HashtagHighlight> hashtagHighlightList = itemEntities.hashtags;
            if (hashtagHighlightList != null) {
                List<HashtagHighlightModel> hashtagHighlightModels =
                        hashtagHighlightModelMapper.transform(hashtagHighlightList);
                hashtagModels.addAll(hashtagHighlightModels);
            }
        }
        return hashtagModels;
    }

    /**
     * Same shape as the hashtag helper, for mentions: a fresh list, empty when entities or
     * mentions are missing.
     */
    private List<MentionHighlightModel> mapItemEntitiesToMentionModels(Entities itemEntities) {
        List<MentionHighlightModel> mentionModels = new ArrayList<>();
        if (itemEntities != null) {
            List<MentionHighlight> mentionHighlightList = itemEntities.mentions;
            if (mentionHighlightList != null) {
                List<MentionHighlightModel> mentionHighlightModels =
                        mentionHighlightModelMapper.transform(mentionHighlightList);
                mentionModels.addAll(mentionHighlightModels);
            }
        }
        return mentionModels;
    }
}
