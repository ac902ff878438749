/*
 * Supplies the object graph with a Mapper from feed Item entities to PostModel by building a
 * PostModelMapper out of six sub-mappers and two URL strings. The static create() method wires the
 * module and the eight providers into a factory instance. Each later get() call asks every
 * provider for its current value and passes the values, in a fixed positional order, to the
 * PostModelMapper constructor. The stored providers are the only state kept between calls.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.entity.feed.Comment;
import com.alnorel.android.model.entity.feed.HashtagHighlight;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.entity.feed.MentionHighlight;
import com.alnorel.android.model.entity.feed.OriginalPhotoResolution;
import com.alnorel.android.model.entity.user.BasicUserProfile;

import javax.inject.Provider;

public final class MappersModule_GetPostModelMapperFactory implements Factory<Mapper<Item, PostModel>> {
    private final MappersModule module;
    /**
     * Providers for the sub-mappers a post needs: photo resolution, user profiles, likes, comments
     * and the two kinds of caption highlight. Each one is resolved only when get() runs, not when
     * the factory is created.
     */
    private final Provider<Mapper<OriginalPhotoResolution, OriginalPhotoResolutionModel>> originalPhotoResolutionMapperProvider;
    private final Provider<Mapper<BasicUserProfile, UserModel>> userMapperProvider;
    private final Provider<Mapper<Like, LikeModel>> likeMapperProvider;
    private final Provider<Mapper<Comment, CommentModel>> commentMapperProvider;
    private final Provider<Mapper<HashtagHighlight, HashtagHighlightModel>> hashtagHighlightMapperProvider;
    private final Provider<Mapper<MentionHighlight, MentionHighlightModel>> mentionHighlightMapperProvider;
    /**
     * Both URL providers have the same String type, so only their position tells them apart:
     * PostModelMapper receives the base value first and the secondary value second.
     */
    private final Provider<String> baseUrlProvider;
    private final Provider<String> secondaryUrlProvider;

    /**
     * Private, so instances come only through create(). The asserts below fire only when the JVM
     * runs with assertions enabled. Otherwise a null provider is stored as given and throws a
     * NullPointerException at the first get() that uses it.
     */
    private MappersModule_GetPostModelMapperFactory(MappersModule module,
        Provider<Mapper<OriginalPhotoResolution, OriginalPhotoResolutionModel>> originalPhotoResolutionMapperProvider,
        Provider<Mapper<BasicUserProfile, UserModel>> userMapperProvider,
        Provider<Mapper<Like, LikeModel>> likeMapperProvider,
        Provider<Mapper<Comment, CommentModel>> commentMapperProvider,
        Provider<Mapper<HashtagHighlight, HashtagHighlightModel>> hashtagHighlightMapperProvider,
        Provider<Mapper<MentionHighlight, MentionHighlightModel>> mentionHighlightMapperProvider,
        Provider<String> baseUrlProvider,
        Provider<String> secondaryUrlProvider) {  
      assert module != null;
      this.module = module;
      assert originalPhotoResolutionMapperProvider != null;
      this.originalPhotoResolutionMapperProvider = originalPhotoResolutionMapperProvider;
      assert userMapperProvider != null;
      this.userMapperProvider = userMapperProvider;
      assert likeMapperProvider != null;
      this.likeMapperProvider = likeMapperProvider;
      assert commentMapperProvider != null;
      this.commentMapperProvider = commentMapperProvider;
      assert hashtagHighlightMapperProvider != null;
      this.hashtagHighlightMapperProvider = hashtagHighlightMapperProvider;
      assert mentionHighlightMapperProvider != null;
      this.mentionHighlightMapperProvider = mentionHighlightMapperProvider;
      assert baseUrlProvider != null;
      this.baseUrlProvider = baseUrlProvider;
      assert secondaryUrlProvider != null;
      this.secondaryUrlProvider = secondaryUrlProvider;
    }

    @Override
    public Mapper<Item, PostModel> get() {  
      // Each call builds a fresh PostModelMapper and re-reads all eight providers, so whether
      // sub-mappers are shared between mappers depends on how those providers behave. The result
      // of a constructor is never null, so the check cannot trip here.
      return Preconditions.checkNotNull(
              new PostModelMapper(originalPhotoResolutionMapperProvider.get(), userMapperProvider.get(), likeMapperProvider.get(), commentMapperProvider.get(), hashtagHighlightMapperProvider.get(), mentionHighlightMapperProvider.get(), baseUrlProvider.get(), secondaryUrlProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method");
    }

  /**
   * Forwards its arguments unchanged, so their order must match the private constructor.
   */
  public static Factory<Mapper<Item, PostModel>> create(MappersModule module,
      Provider<Mapper<OriginalPhotoResolution, OriginalPhotoResolutionModel>> originalPhotoResolutionMapperProvider,
      Provider<Mapper<BasicUserProfile, UserModel>> userMapperProvider,
      Provider<Mapper<Like, LikeModel>> likeMapperProvider,
      Provider<Mapper<Comment, CommentModel>> commentMapperProvider,
      Provider<Mapper<HashtagHighlight, HashtagHighlightModel>> hashtagHighlightMapperProvider,
      Provider<Mapper<MentionHighlight, MentionHighlightModel>> mentionHighlightMapperProvider,
      Provider<String> baseUrlProvider,
      Provider<String> secondaryUrlProvider) {  
    return new MappersModule_GetPostModelMapperFactory(module, originalPhotoResolutionMapperProvider, userMapperProvider, likeMapperProvider, commentMapperProvider, hashtagHighlightMapperProvider, mentionHighlightMapperProvider, baseUrlProvider, secondaryUrlProvider);
  }
}
