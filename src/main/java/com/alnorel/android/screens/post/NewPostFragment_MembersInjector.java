/*
 * Fills NewPostFragment's package-visible presenter and imageHelper fields from their providers
 * when injectMembers is called. Each call requests a fresh value from each provider, and instances
 * are made through create().
 */
package com.alnorel.android.screens.post;

import dagger.MembersInjector;

import com.alnorel.android.helpers.pickimage.PickImageHelper;

import javax.inject.Provider;

public final class NewPostFragment_MembersInjector implements MembersInjector<NewPostFragment> {
  private final Provider<NewPostContract.NewPostViewPresenter> presenterProvider;

  private final Provider<PickImageHelper> imageHelperProvider;

  private NewPostFragment_MembersInjector(
      Provider<NewPostContract.NewPostViewPresenter> presenterProvider,
      Provider<PickImageHelper> imageHelperProvider) {
    // These null checks are Java asserts, so they only run when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert imageHelperProvider != null;
    this.imageHelperProvider = imageHelperProvider;
  }

  @Override
  public void injectMembers(NewPostFragment instance) {
    // A null target fails at once with NullPointerException rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, which is why presenter and imageHelper in the fragment are
    // not private.
    instance.presenter = presenterProvider.get();
    instance.imageHelper = imageHelperProvider.get();
  }

  public static MembersInjector<NewPostFragment> create(
      Provider<NewPostContract.NewPostViewPresenter> presenterProvider,
      Provider<PickImageHelper> imageHelperProvider) {
    return new NewPostFragment_MembersInjector(presenterProvider, imageHelperProvider);
  }
}
