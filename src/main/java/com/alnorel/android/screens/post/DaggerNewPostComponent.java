/*
 * Wires the new-post screen's object graph with Dagger. The builder collects two parent components
 * and fills in the two modules when they are absent. The constructor then calls initialize, which
 * chains getters of ApplicationComponent and MappersComponent into repositories, use cases, an
 * error handler and the presenter. inject hands a NewPostFragment to a members injector built from
 * the presenter provider and a PickImageHelper factory. Providers wrapped in DoubleCheck create
 * one shared instance per component, while the nested adapter classes at the end query a parent
 * component on each call and reject nulls.
 */
package com.alnorel.android.screens.post;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.helpers.pickimage.PickImageHelper_Factory;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.MentionHighlightModel;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.feed.Hashtag;
import com.alnorel.android.model.entity.feed.Item;
import com.alnorel.android.model.entity.feed.MentionHighlight;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.HashtagsRepository;
import com.alnorel.android.repositories.NewPostRepository;
import com.alnorel.android.repositories.old.SearchUserByNameRepository;
import com.alnorel.android.screens.autocomplete.AutoCompleteModule;
import com.alnorel.android.screens.autocomplete.AutoCompleteModule_ProvideHashtagsRepositoryFactory;
import com.alnorel.android.screens.autocomplete.AutoCompleteModule_ProvideSearchHashtagUseCaseFactory;
import com.alnorel.android.screens.autocomplete.AutoCompleteModule_ProvideSearchUserByNameRepositoryFactory;
import com.alnorel.android.screens.autocomplete.AutoCompleteModule_ProvideSearchUserByUsernameUseCaseFactory;
import com.alnorel.android.screens.autocomplete.SearchHashtagUseCase;
import com.alnorel.android.screens.autocomplete.SearchUserByUsernameUseCase;

import javax.inject.Provider;

public final class DaggerNewPostComponent implements NewPostComponent {
  /**
   * Adapter over ApplicationComponent.getAccountManager; it is not wrapped in DoubleCheck, so
   * every get asks the parent component again.
   */
  private Provider<AccountManager> accountManagerProvider;

  private Provider<Context> appContextProvider;

  private Provider<PrivateApi> privateApiProvider;

  /**
   * Wrapped in DoubleCheck in initialize, so the repository is created once, on the first get, and
   * then reused by the use case that depends on it.
   */
  private Provider<NewPostRepository> newPostRepositoryProvider;

  private Provider<Mapper<MentionHighlightModel, MentionHighlight>> mentionHighlightMapperProvider;

  private Provider<Mapper<Item, PostModel>> postModelMapperProvider;

  /**
   * Built by NewPostModule's upload-post factory from the repository and the mention and post
   * mappers, and cached per component.
   */
  private Provider<NewPostUseCase> uploadPostUseCaseProvider;

  private Provider<SearchUserByNameRepository> searchUserByNameRepositoryProvider;

  private Provider<Mapper<BasicUserProfile, UserModel>> userModelMapperProvider;

  private Provider<SearchUserByUsernameUseCase> searchUserByUsernameUseCaseProvider;

  private Provider<HashtagsRepository> hashtagsRepositoryProvider;

  private Provider<Mapper<Hashtag, HashtagModel>> hashtagModelMapperProvider;

  private Provider<SearchHashtagUseCase> searchHashtagUseCaseProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Left without DoubleCheck, so any reuse of handlers is up to NewPostErrorHandler_Factory
   * itself.
   */
  private Provider<NewPostErrorHandler> newPostErrorHandlerProvider;

  /**
   * Cached per component, so every fragment injected by one DaggerNewPostComponent receives the
   * same presenter.
   */
  private Provider<NewPostContract.NewPostViewPresenter> presenterProvider;

  /**
   * Built last in initialize from the presenter provider and a PickImageHelper factory; inject
   * delegates to it.
   */
  private MembersInjector<NewPostFragment> newPostFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which supplies the default modules first.
   */
  private DaggerNewPostComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Silences the unchecked warning caused by casting the generic no-op members injector to a raw
   * MembersInjector further down.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The parent-component adapters keep the builder's ApplicationComponent reference as given; a
    // null component shows up only later, as a NullPointerException on the first get.
    this.accountManagerProvider = new com_alnorel_android_ApplicationComponent_getAccountManager(builder.applicationComponent);

    this.appContextProvider = new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);

    this.privateApiProvider = new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);

    // The repository needs the app context and the private API, both assigned just above;
    // DoubleCheck turns it into a single instance that is created lazily.
    this.newPostRepositoryProvider = DoubleCheck.provider(NewPostModule_GetNewPostRepositoryFactory.create(builder.newPostModule, appContextProvider, privateApiProvider));

    this.mentionHighlightMapperProvider = new com_alnorel_android_model_MappersComponent_getMentionHighlightMapper(builder.mappersComponent);

    this.postModelMapperProvider = new com_alnorel_android_model_MappersComponent_getPostModelMapper(builder.mappersComponent);

    // Needs the cached repository plus the mention-highlight and post-model mappers; the mapper
    // providers are plain adapters, so each of their gets asks MappersComponent again.
    this.uploadPostUseCaseProvider = DoubleCheck.provider(NewPostModule_GetUploadPostUseCaseFactory.create(builder.newPostModule, newPostRepositoryProvider, mentionHighlightMapperProvider, postModelMapperProvider));

    // Autocomplete dependencies come from AutoCompleteModule, which build creates when it is still
    // null. User search chains a repository and then a use case, and hashtag search below does the
    // same.
    this.searchUserByNameRepositoryProvider = DoubleCheck.provider(AutoCompleteModule_ProvideSearchUserByNameRepositoryFactory.create(builder.autoCompleteModule, privateApiProvider));

    this.userModelMapperProvider = new com_alnorel_android_model_MappersComponent_getUserModelMapper(builder.mappersComponent);

    this.searchUserByUsernameUseCaseProvider = DoubleCheck.provider(AutoCompleteModule_ProvideSearchUserByUsernameUseCaseFactory.create(builder.autoCompleteModule, searchUserByNameRepositoryProvider, userModelMapperProvider));

    this.hashtagsRepositoryProvider = DoubleCheck.provider(AutoCompleteModule_ProvideHashtagsRepositoryFactory.create(builder.autoCompleteModule, privateApiProvider));

    this.hashtagModelMapperProvider = new com_alnorel_android_model_MappersComponent_getHashtagModelMapper(builder.mappersComponent);

    this.searchHashtagUseCaseProvider = DoubleCheck.provider(AutoCompleteModule_ProvideSearchHashtagUseCaseFactory.create(builder.autoCompleteModule, hashtagsRepositoryProvider, hashtagModelMapperProvider));

    this.gsonProvider = new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);

    // The no-op members injector means the factory only constructs the handler, passing it Gson
    // and the app context.
    this.newPostErrorHandlerProvider = NewPostErrorHandler_Factory.create((MembersInjector) MembersInjectors.noOp(), gsonProvider, appContextProvider);

    // The presenter gathers the account manager, the three cached use cases and the error handler;
    // it must come before the fragment injector, which takes its provider.
    this.presenterProvider = DoubleCheck.provider(NewPostModule_NewPostPresenterFactory.create(builder.newPostModule, accountManagerProvider, uploadPostUseCaseProvider, searchUserByUsernameUseCaseProvider, searchHashtagUseCaseProvider, newPostErrorHandlerProvider));

    // PickImageHelper_Factory.create takes no providers, so the helper draws no dependencies from
    // this graph.
    this.newPostFragmentMembersInjector = NewPostFragment_MembersInjector.create(presenterProvider, PickImageHelper_Factory.create());
  }

  @Override
  public void inject(NewPostFragment newPostFragment) {
    // Fills the fragment's injected members; it can be called for several fragments, and all of
    // them share the component's cached presenter.
    newPostFragmentMembersInjector.injectMembers(newPostFragment);
  }

  /**
   * Collects the component's inputs. The two parent components have setters that reject null, and
   * the two modules are created in build whenever they are still null.
   */
  public static final class Builder {
    NewPostModule newPostModule;
    AutoCompleteModule autoCompleteModule;
    ApplicationComponent applicationComponent;
    MappersComponent mappersComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Preconditions.checkNotNull throws NullPointerException at once, so a null parent fails
      // here rather than on first use.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder mappersComponent(MappersComponent mappersComponent) {
      this.mappersComponent = Preconditions.checkNotNull(mappersComponent);
      return this;
    }

    /**
     * An unset parent component is passed on as null, and the adapters built from it fail with
     * NullPointerException when they are first asked for a value.
     */
    public NewPostComponent build() {
      if (newPostModule == null) {
        this.newPostModule = new NewPostModule();
      }
      if (autoCompleteModule == null) {
        this.autoCompleteModule = new AutoCompleteModule();
      }
      return new DaggerNewPostComponent(this);
    }
  }

  /**
   * Adapter that exposes ApplicationComponent.getContext as a Provider; every get calls the parent
   * anew and throws NullPointerException with the given message if the result is null. The other
   * nested adapters apply the same pattern to their own getter.
   */
  private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PrivateApi get() {
      return Preconditions.checkNotNull(applicationComponent.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads from MappersComponent rather than ApplicationComponent, using the same
   * delegate-and-null-check pattern.
   */
  private static class com_alnorel_android_model_MappersComponent_getMentionHighlightMapper implements Provider<Mapper<MentionHighlightModel, MentionHighlight>> {
    private final MappersComponent mappersComponent;

    com_alnorel_android_model_MappersComponent_getMentionHighlightMapper(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<MentionHighlightModel, MentionHighlight> get() {
      return Preconditions.checkNotNull(mappersComponent.getMentionHighlightMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_model_MappersComponent_getPostModelMapper implements Provider<Mapper<Item, PostModel>> {
    private final MappersComponent mappersComponent;

    com_alnorel_android_model_MappersComponent_getPostModelMapper(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<Item, PostModel> get() {
      return Preconditions.checkNotNull(mappersComponent.getPostModelMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_model_MappersComponent_getUserModelMapper implements Provider<Mapper<BasicUserProfile, UserModel>> {
    private final MappersComponent mappersComponent;

    com_alnorel_android_model_MappersComponent_getUserModelMapper(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<BasicUserProfile, UserModel> get() {
      // Delegates to getBasicUserModelMapper, the MappersComponent method for mapping
      // BasicUserProfile to UserModel.
      return Preconditions.checkNotNull(mappersComponent.getBasicUserModelMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_model_MappersComponent_getHashtagModelMapper implements Provider<Mapper<Hashtag, HashtagModel>> {
    private final MappersComponent mappersComponent;

    com_alnorel_android_model_MappersComponent_getHashtagModelMapper(MappersComponent mappersComponent) {
      this.mappersComponent = mappersComponent;
    }

    @Override
    public Mapper<Hashtag, HashtagModel> get() {
      return Preconditions.checkNotNull(mappersComponent.getHashtagModelMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getAccountManager implements Provider<AccountManager> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAccountManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AccountManager get() {
      return Preconditions.checkNotNull(applicationComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * In this graph, Gson is passed only to the error handler factory.
   */
  private static class com_alnorel_android_ApplicationComponent_gson implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_gson(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(applicationComponent.getGson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
