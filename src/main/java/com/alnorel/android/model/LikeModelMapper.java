/*
 * Converts Like entities into LikeModel objects. Both transform overloads go through toLikeModel,
 * which parses the creation time and maps the liking user through the injected
 * BaseUserModelMapper. The constructor rejects a null mapper.
 */
package com.alnorel.android.model;

import com.alnorel.android.helpers.TimestampHelper;
import com.alnorel.android.model.entity.feed.Like;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class LikeModelMapper implements Mapper<Like, LikeModel> {

    private BaseUserModelMapper baseUserModelMapper;

    @Override
    public LikeModel transform(Like entity) {
        return toLikeModel(entity);
    }

    public LikeModelMapper(BaseUserModelMapper baseUserModelMapper) {
        if (baseUserModelMapper == null) {
            throw new IllegalArgumentException("BaseUserModelMapper can't be null");
        }
        this.baseUserModelMapper = baseUserModelMapper;
    }


    private LikeModel toLikeModel(Like entity) {
        if (entity == null) {
            throw new IllegalArgumentException("Like can't be null");
        }

        Date createdAt = TimestampHelper.parseServerDate(entity.createdAt);
        // A missing or unparseable time falls back to the current time.
        if (createdAt == null) {
            createdAt = new Date();
        }
        return new LikeModel(entity.id, createdAt, baseUserModelMapper.transform(entity.from));
    }

    @Override
    public List<LikeModel> transform(List<Like> entities) {
        if (entities == null) {
            throw new IllegalArgumentException("Like collection can't be null");
        }

        List<LikeModel> likeModels = new ArrayList<>();
        // The list grows as needed. A null element throws IllegalArgumentException from
        // toLikeModel, and no partial list is returned.
        for (Like like : entities) {
            likeModels.add(toLikeModel(like));
        }

        return likeModels;
    }
}
