/*
 * Converts Hashtag entities into HashtagModel objects, one at a time or as a list, using each
 * entity's text as the name and its posts as the count.
 */
package com.alnorel.android.model;

import com.alnorel.android.model.entity.feed.Hashtag;

import java.util.ArrayList;
import java.util.List;

class HashtagModelMapper implements Mapper<Hashtag, HashtagModel> {

    @Override
    public HashtagModel transform(Hashtag entity) {
        return toHashtagModel(entity);
    }

    private static HashtagModel toHashtagModel(Hashtag entity) {
        if (entity == null) {
            throw new IllegalArgumentException("hashtag shouldn't be null");
        }

        // An empty or null text makes the HashtagModel constructor throw IllegalArgumentException.
        return new HashtagModel(entity.text, entity.posts);
    }

    @Override
    public List<HashtagModel> transform(List<Hashtag> entities) {
        if (entities == null) {
            throw new IllegalArgumentException("hashtags shouldn't be null");
        }

        List<HashtagModel> hashtagModels = new ArrayList<HashtagModel>(entities.size());
        // A null element throws and aborts the whole list.
        for (Hashtag entity : entities) {
            hashtagModels.add(toHashtagModel(entity));
        }

        return hashtagModels;
    }
}
