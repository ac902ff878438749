/*
 * Looks up hashtags by name and returns them as HashtagModel objects, blocking the calling thread
 * until the result arrives. The repository's observable is mapped through hashtagModelMapper, and
 * BlockingObservable.first waits for the first emitted list. An error from the stream is rethrown,
 * and a stream that completes without emitting makes first throw.
 */
package com.alnorel.android.screens.autocomplete;

import android.text.TextUtils;

import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.feed.Hashtag;
import com.alnorel.android.repositories.HashtagsRepository;

import java.util.List;

import rx.functions.Func1;
import rx.observables.BlockingObservable;

public class SearchHashtagUseCase {

    private final HashtagsRepository hashtagsRepository;
    private final Mapper<Hashtag, HashtagModel> hashtagModelMapper;

    SearchHashtagUseCase(final HashtagsRepository hashtagsRepository,
                         final Mapper<Hashtag, HashtagModel> hashtagModelMapper) {

        if (hashtagsRepository == null) {
            throw new IllegalArgumentException("hashtagsRepository shouldn't be null");
        }
        if (hashtagModelMapper == null) {
            throw new IllegalArgumentException("hashtagModelMapper shouldn't be null");
        }
        this.hashtagsRepository = hashtagsRepository;
        this.hashtagModelMapper = hashtagModelMapper;
    }

    @SuppressWarnings("unchecked")
    public final List<HashtagModel> searchHashtags(String name) throws Throwable {
        // A null or empty name is rejected before the repository is called.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("name can't be empty or null");
        }
        return (List<HashtagModel>) BlockingObservable.from(hashtagsRepository.searchHashtags(name)
                .map(new Func1() {
                    @Override
                    public Object call(final Object hashtags) {
                        return hashtagModelMapper.transform((List<Hashtag>) hashtags);
                    }
                }))
                .first();
    }
}
