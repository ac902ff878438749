/*
 * Converts Feed entities, each wrapping an Activity, into FeedModel objects. Both transform
 * overloads lead into toFeedModel, which validates the entity and parses the activity timestamp.
 * It then maps the actor and target through the user mapper and the item through the post mapper.
 * The list overload applies the same conversion to each element.
 */
package com.alnorel.android.model;

import com.alnorel.android.helpers.TimestampHelper;
import com.alnorel.android.model.entity.feed.Activity;
import com.alnorel.android.model.entity.feed.Feed;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.user.BasicUserProfile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class FeedModelMapper implements Mapper<Feed, FeedModel> {

    private final Mapper<BasicUserProfile, UserModel> userModelMapper;
    private final Mapper<Item, PostModel> postModelMapper;

    @Override
    public FeedModel transform(final Feed entity) {
        return toFeedModel(entity);
    }

    FeedModelMapper(final Mapper<BasicUserProfile, UserModel> userModelMapper,
                    final Mapper<Item, PostModel> postModelMapper) {
        if (userModelMapper == null) {
            throw new IllegalArgumentException("userModelMapper can't be null");
        }
        if (postModelMapper == null) {
            throw new IllegalArgumentException("postModelMapper can't be null");
        }

        this.userModelMapper = userModelMapper;
        this.postModelMapper = postModelMapper;
    }

    /**
     * Throws IllegalArgumentException for a null feed or a feed without an activity.
     */
    private FeedModel toFeedModel(final Feed entity) {
        if (entity == null) {
            throw new IllegalArgumentException("Feed can't be null");
        }
        final Activity entityActivity = entity.activity;
        if (entityActivity == null) {
            throw new IllegalArgumentException("Activity can't be null");
        }

        Date startTime = TimestampHelper.parseServerDate(entityActivity.createdAt);
        // A missing or unparseable timestamp becomes the current time.
        if (startTime == null) {
            startTime = new Date();
        }
        // Actor and target share one user mapper; how a null actor, target or item is handled is
        // left to the injected mappers.
        return new FeedModel(entity.id,
                startTime,
                entityActivity.activityType,
                entityActivity.actorId,
                entityActivity.actorType,
                userModelMapper.transform(entityActivity.actor),
                entityActivity.targetId,
                entityActivity.targetType,
                userModelMapper.transform(entityActivity.target),
                entityActivity.objectId,
                entityActivity.objectType,
                postModelMapper.transform(entityActivity.item)
        );
    }

    @Override
    public List<FeedModel> transform(final List<Feed> entities) {
        if (entities == null) {
            throw new IllegalArgumentException("Feed collection can't be null");
        }

        List<FeedModel> feedModels = new ArrayList<>(entities.size());

        // The result list is sized to the input. A null element throws from toFeedModel and
        // abandons the whole list, so no partial result is returned.
        for (final Feed entity : entities) {
            feedModels.add(toFeedModel(entity));
        }

        return feedModels;
    }
}
