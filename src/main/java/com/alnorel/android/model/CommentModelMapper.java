/*
 * Turns a network Comment entity into a CommentModel. transform casts the untyped input and parses
 * the server timestamp. It maps the optional mention and hashtag entities through the injected
 * list mappers and the author through the user mapper. The CommentModel constructor then validates
 * the result. The three mappers are set once in the constructor, which rejects a null for any of
 * them.
 */
package com.alnorel.android.model;

import com.alnorel.android.helpers.TimestampHelper;
import com.alnorel.android.core.network.entity.feed.BaseUserProfile;
import com.alnorel.android.model.entity.feed.Comment;
import com.alnorel.android.model.entity.feed.Entities;
import com.alnorel.android.model.entity.feed.HashtagHighlight;
import com.alnorel.android.model.entity.feed.MentionHighlight;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CommentModelMapper extends BaseMapper {

    private final Mapper<BaseUserProfile, BaseUserModel> baseUserModelMapper;
    private final Mapper<MentionHighlight, MentionHighlightModel> mentionHighlightMapper;
    private final Mapper<HashtagHighlight, HashtagHighlightModel> hashtagHighlightMapper;

    @Override
    public Object transform(Object entity) {
        // A non-Comment argument fails here with ClassCastException, while a null passes the cast
        // and is rejected by the next check.
        Comment entityComment = (Comment) entity;
        if (entityComment == null) {
            throw new IllegalArgumentException("Comment can't be null");
        }

        Date createdAt = TimestampHelper.parseServerDate(entityComment.createdAt);
        // A missing or unparseable timestamp falls back to the current time rather than failing.
        if (createdAt == null) {
            createdAt = new Date();
        }

        Entities entities = entityComment.entities;
        // Both lists start empty, so a comment with no entities, or with null mentions or
        // hashtags, still yields non-null empty lists.
        List<MentionHighlightModel> mentionHighlights = new ArrayList<>();
        List<HashtagHighlightModel> hashtagHighlights = new ArrayList<>();
        if (entities != null) {
            List<MentionHighlight> entityMentions = entities.mentions;
            if (entityMentions != null) {
                mentionHighlights.addAll(mentionHighlightMapper.transform(entityMentions));
            }

            List<HashtagHighlight> entityHashtags = entities.hashtags;
            if (entityHashtags != null) {
                hashtagHighlights.addAll(hashtagHighlightMapper.transform(entityHashtags));
            }
        }

        // An id below 1, null text or a null mapped author makes the CommentModel constructor
        // throw IllegalArgumentException, which propagates out of transform.
        return new CommentModel(entityComment.id,
                createdAt,
                entityComment.text,
                baseUserModelMapper.transform(entityComment.from),
                mentionHighlights,
                hashtagHighlights
        );
    }

    CommentModelMapper(Mapper<BaseUserProfile, BaseUserModel> baseUserModelMapper,
                       Mapper<MentionHighlight, MentionHighlightModel> mentionHighlightMapper,
                       Mapper<HashtagHighlight, HashtagHighlightModel> hashtagHighlightMapper) {
        if (baseUserModelMapper == null) {
            throw new IllegalArgumentException("BaseUserModelMapper can't be null");
        }
        if (mentionHighlightMapper == null) {
            throw new IllegalArgumentException("mentionHighlightModelMapper shouldn't be null");
        }
        if (hashtagHighlightMapper == null) {
            throw new IllegalArgumentException("hashtagHighlightModelMapper shouldn't be null");
        }

        this.baseUserModelMapper = baseUserModelMapper;
        this.mentionHighlightMapper = mentionHighlightMapper;
        this.hashtagHighlightMapper = hashtagHighlightMapper;
    }
}
