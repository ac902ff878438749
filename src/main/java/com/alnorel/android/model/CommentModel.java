/*
 * Immutable comment value: the constructor validates id, timestamp, text and author, and the
 * Highlightable getters hand back the stored text and highlight lists so the comment body can be
 * shown with its mentions and hashtags marked.
 */
package com.alnorel.android.model;

import java.util.Date;
import java.util.List;

public class CommentModel implements Highlightable {
    public final long id;
    public final Date createdAt;
    public final BaseUserModel commentAuthor;
    private final String text;
    private final List<MentionHighlightModel> mentionHighlights;
    private final List<HashtagHighlightModel> hashtagHighlights;

    /**
     * Package-private, so comments are built within this package, for example by
     * CommentModelMapper. Ids start at 1, so an id of 0 throws. The two highlight lists are not
     * checked and may be null.
     */
    CommentModel(long id, Date createdAt, String text, BaseUserModel commentAuthor,
                   List<MentionHighlightModel> mentionHighlights,
                   List<HashtagHighlightModel> hashtagHighlights) {
        if (id < 1) {
            throw new IllegalArgumentException("id can't be less than 1: " + id);
        }
        if (createdAt == null) {
            throw new IllegalArgumentException("createdAt shouldn't be null");
        }
        if (text == null) {
            throw new IllegalArgumentException("text shouldn't be null");
        }
        if (commentAuthor == null) {
            throw new IllegalArgumentException("commentAuthor shouldn't be null");
        }

        this.id = id;
        this.createdAt = createdAt;
        this.text = text;
        this.commentAuthor = commentAuthor;
        // The lists are kept by reference rather than copied, so later changes made by the caller
        // show through the getters.
        this.mentionHighlights = mentionHighlights;
        this.hashtagHighlights = hashtagHighlights;
    }

    @Override
    public final String getText() {
        return text;
    }

    @Override
    public final List<MentionHighlightModel> getMentionHighlights() {
        return mentionHighlights;
    }

    @Override
    public final List<HashtagHighlightModel> getHashtagHighlights() {
        return hashtagHighlights;
    }
}
