/*
 * Uploads a new post. The caller sets the four package-visible inputs, then the base UseCase asks
 * for an observable. That observable defers the repository's createPost call until subscription
 * and maps the returned Item to a PostModel. The inputs are copied into CreatePostFunc0 and the
 * fields are reset right after each build, so one setting of the inputs serves exactly one build.
 */
package com.alnorel.android.screens.post;

import android.net.Uri;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MentionHighlightModel;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.feed.MentionHighlight;
import com.alnorel.android.repositories.NewPostRepository;
import com.alnorel.android.screens.UseCase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

class NewPostUseCase extends UseCase<PostModel> {

    /**
     * Package-visible so the presenter can register itself as the repository's progress listener.
     */
    final NewPostRepository repository;
    private final Mapper<MentionHighlightModel, MentionHighlight> mentionHighlightMapper;
    private final Mapper<Item, PostModel> postModelMapper;
    /**
     * The four inputs below are set by the presenter before execute and reset after each build.
     */
    Uri imageUri;
    String caption;
    Set<MentionHighlightModel> mentionHighlights;
    int userId;

    NewPostUseCase(NewPostRepository newPostRepository,
                   Mapper<MentionHighlightModel, MentionHighlight> mentionHighlightMapper,
                   Mapper<Item, PostModel> postModelMapper) {
        if (newPostRepository == null) {
            throw new IllegalArgumentException("NewPostRepository can't be null");
        }
        if (mentionHighlightMapper == null) {
            throw new IllegalArgumentException("mentionHighlightMapper shouldn't be null");
        }
        if (postModelMapper == null) {
            throw new IllegalArgumentException("postModelMapper shouldn't be null");
        }
        repository = newPostRepository;
        this.mentionHighlightMapper = mentionHighlightMapper;
        this.postModelMapper = postModelMapper;
    }

    @Override
    protected Observable<PostModel> buildUseCaseObservable() {
        // Checked again here because the fields may be unset or already reset. Both the default
        // userId 0 and the reset value -1 fail this check.
        validateArguments(userId, imageUri, mentionHighlights);

        // The finally block resets the fields even on a successful return. Their values already
        // live in CreatePostFunc0, so the returned observable is not affected.
        try {
            // defer postpones the repository call until subscription, and each new subscription
            // calls createPost again.
            return Observable.defer(new CreatePostFunc0(
                    userId,
                    imageUri,
                    caption,
                    mentionHighlights
            )).map(
                    new Func1<Item, PostModel>() {
                        @Override
                        public PostModel call(Item item) {
                            return postModelMapper.transform(item);
                        }
                    });
        } finally {
            userId = -1;
            imageUri = null;
            caption = null;
            mentionHighlights = null;
        }
    }

    static void validateArguments(int userId, Uri postImage,
                                  Set<MentionHighlightModel> mentionHighlightModels) {
        if (userId <= 0) {
            throw new IllegalArgumentException("userId can't be less than 1: " + userId);
        }
        // Uri.EMPTY is compared by reference, so only that shared constant counts as empty.
        if (postImage == null || Uri.EMPTY == postImage) {
            throw new IllegalArgumentException("postImage path can't be null or empty");
        }
        if (mentionHighlightModels == null) {
            throw new IllegalArgumentException("mentionHighlightModels shouldn't be null");
        }
    }

    /**
     * Holds a fixed copy of the upload inputs, so resetting the outer fields does not change what
     * is uploaded.
     */
    private class CreatePostFunc0 implements Func0 {

        private final int userId;
        private final Uri imageUri;
        private final String caption;
        private final Set<MentionHighlightModel> mentionHighlights;

        private CreatePostFunc0(int userId,
                Uri imageUri,
                String caption,
                Set<MentionHighlightModel> mentionHighlights) {
            this.userId = userId;
            this.imageUri = imageUri;
            this.caption = caption;
            this.mentionHighlights = mentionHighlights;
        }

        @Override
        public Object call() {
            Set<MentionHighlight> mentionHighlightSet = null;
            // An empty mention set reaches the repository as null, not as an empty set. The mapper
            // takes a list, so the set is copied to an ArrayList and the mapped result is
            // collected into a HashSet, which drops any equal duplicates.
            if (mentionHighlights.size() > 0) {
                ArrayList<MentionHighlightModel> mentionHighlightModels =
                        new ArrayList<>(mentionHighlights);
                mentionHighlightSet = new HashSet<>(mentionHighlightMapper
                        .transform(mentionHighlightModels));
            }

            return repository.createPost(userId, imageUri, caption, mentionHighlightSet);
        }
    }
}
