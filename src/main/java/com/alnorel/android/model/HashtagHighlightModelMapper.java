/*
 * Converts a HashtagHighlight entity into a HashtagHighlightModel, copying text, start and end
 * unchanged.
 */
package com.alnorel.android.model;

import com.alnorel.android.model.entity.feed.HashtagHighlight;

class HashtagHighlightModelMapper extends BaseMapper {

    @Override
    public Object transform(Object entity) {
        // Input of any other type throws ClassCastException, while a null passes the cast and is
        // rejected below.
        HashtagHighlight entityHashtagHighlight = (HashtagHighlight) entity;
        if (entityHashtagHighlight == null) {
            throw new IllegalArgumentException("hashtagHighlight shouldn't be null");
        }

        return new HashtagHighlightModel(
                entityHashtagHighlight.text,
                entityHashtagHighlight.start,
                entityHashtagHighlight.end
        );
    }
}
