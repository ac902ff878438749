package com.alnorel.android.model;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.network.entity.notifications.Notification;
import com.alnorel.android.core.network.entity.user.SharingMember;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.screens.notifications.NotificationModel;
import com.alnorel.android.screens.notifications.NotificationsMapper_Factory;

/**
 * Only static entry points live here; the private constructor keeps the class from being
 * instantiated.
 */
@SuppressWarnings("unchecked")
public final class DaggerMappersComponent {
  private DaggerMappersComponent() {}

  /**
   * This gives the same result as factory().create(). Each call builds a new component, and
   * separate components share nothing.
   */
  public static MappersComponent create() {
    return new Factory().create();
  }

  public static MappersComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements MappersComponent.Factory {
    @Override
    public MappersComponent create() {
      return new MappersComponentImpl();
    }
  }

  /**
   * No field caches a mapper, so every getter builds a fresh mapper along with its dependencies.
   * Two calls never return the same instance from this class.
   */
  private static final class MappersComponentImpl implements MappersComponent {
    private final MappersComponentImpl mappersComponentImpl = this;

    /**
     * Each call wraps a new user mapper from getUserModelMapper(). The cube mapper and the sharing
     * member mapper therefore never share one user mapper instance.
     */
    private CubeModelMapper cubeModelMapper() {
      return new CubeModelMapper(getUserModelMapper());
    }

    /**
     * Creates instance of {@link Mapper mapper} to map from {@link AutoshootScheduleItemModel} to {@link AutoshootScheduleItem}
     */
    @Override
    public Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem> getAutoshootScheduleItemMapper() {
      return MappersModule_ProvideAutoshootScheduleItemMapperFactory.provideAutoshootScheduleItemMapper();
    }

    /**
     * Creates instance of {@link Mapper mapper} to map from {@link AutoshootScheduleItem} to {@link AutoshootScheduleItemModel}
     */
    @Override
    public Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel> getAutoshootScheduleItemModelMapper() {
      return MappersModule_ProvideAutoshootScheduleItemModelMapperFactory.provideAutoshootScheduleItemModelMapper();
    }

    /**
     * Creates instance of {@link Mapper mapper} to map from {@link Cube} to {@link CubeModel}
     */
    @Override
    public Mapper<Cube, CubeModel> getCubeModelMapper() {
      return MappersModule_ProvideCubeModelMapperFactory.provideCubeModelMapper(cubeModelMapper());
    }

    /**
     * Creates instance of {@link Mapper mapper} to map from {@link CubeSettings} to {@link CubeSettingsModel}
     */
    @Override
    public Mapper<CubeSettings, CubeSettingsModel> getCubeSettingsMapper() {
      // The schedule item mapper comes straight from its factory rather than through
      // getAutoshootScheduleItemModelMapper(). Both paths reach the same provision method.
      return MappersModule_ProvideCubeSettingsModelMapperFactory.provideCubeSettingsModelMapper(MappersModule_ProvideAutoshootScheduleItemModelMapperFactory.provideAutoshootScheduleItemModelMapper());
    }

    /**
     * Creates instance of {@link Mapper mapper} to map from {@link Notification} to {@link NotificationModel}
     */
    @Override
    public Mapper<Notification, NotificationModel> getNotificationsMapper() {
      return MappersModule_ProvideNotificationMapperFactory.provideNotificationMapper(NotificationsMapper_Factory.create());
    }

    /**
     * Creates instance of {@link Mapper mapper} to map from {@link SharingMember} to {@link SharingMemberModel}
     */
    @Override
    public Mapper<SharingMember, SharingMemberModel> getSharingMemberMapper() {
      return MappersModule_ProvideSharingMemberMapperFactory.provideSharingMemberMapper(getUserModelMapper());
    }

    /**
     * Creates instance of {@link Mapper mapper} to map from {@link UserProfile} to {@link UserModel}
     */
    @Override
    public Mapper<UserProfile, UserModel> getUserModelMapper() {
      // A new UserModelMapper is built on every call, including the indirect calls from
      // cubeModelMapper() and getSharingMemberMapper().
      return MappersModule_ProvideUserModelMapperFactory.provideUserModelMapper(new UserModelMapper());
    }

    @Override
    public com.alnorel.android.common.mapper.Mapper<com.alnorel.android.core.network.entity.user.FamilyInvite, com.alnorel.android.screens.notifications.FamilyInviteModel> getFamilyRequestMapper() {
      return MappersModule_ProvideFamilyRequestMapperFactory.provideFamilyRequestMapper(new com.alnorel.android.screens.notifications.FamilyRequestsMapper());
    }

    @Override
    public Mapper<com.alnorel.android.model.entity.user.BasicUserProfile, UserModel> getBasicUserModelMapper() {
      return new BasicUserModelMapper();
    }

    @Override
    public Mapper<com.alnorel.android.model.entity.feed.Comment, CommentModel> getCommentModelMapper() {
      return new CommentModelMapper(new BaseUserModelMapper(), new MentionHighlightModelMapper(), new HashtagHighlightModelMapper());
    }

    @Override
    public Mapper<com.alnorel.android.model.entity.feed.Hashtag, HashtagModel> getHashtagModelMapper() {
      return new HashtagModelMapper();
    }

    @Override
    public Mapper<com.alnorel.android.model.entity.feed.Like, LikeModel> getLikeModelMapper() {
      return new LikeModelMapper(new BaseUserModelMapper());
    }

    @Override
    public Mapper<com.alnorel.android.model.entity.feed.Feed, FeedModel> getFeedModelMapper() {
      return new FeedModelMapper(getBasicUserModelMapper(), getPostModelMapper());
    }

    /**
     * Post links are built with the app's own deep-link scheme and host.
     */
    @Override
    public Mapper<com.alnorel.android.model.entity.feed.Item, PostModel> getPostModelMapper() {
      final android.content.Context context = com.alnorel.android.AlnorelApplication.getInstance();
      return new PostModelMapper(new OriginalPhotoResolutionModelMapper(), getBasicUserModelMapper(),
          getLikeModelMapper(), getCommentModelMapper(), new HashtagHighlightModelMapper(),
          new MentionHighlightModelMapper(), context.getString(com.alnorel.android.R.string.deep_link_scheme),
          context.getString(com.alnorel.android.R.string.deep_link_host));
    }

    @Override
    public Mapper<MentionHighlightModel, com.alnorel.android.model.entity.feed.MentionHighlight> getMentionHighlightMapper() {
      return new MentionHighlightMapper();
    }

    /**
     * Creates instance of {@link Mapper mapper} to map from {@link WiFiNetwork} to {@link WifiNetworkModel}
     */
    @Override
    public Mapper<WiFiNetwork, WifiNetworkModel> getWifiNetworkModelMapper() {
      return MappersModule_ProvideWifiNetworkModelMapperFactory.provideWifiNetworkModelMapper();
    }
  }
}
