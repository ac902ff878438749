/*
 * Injects the two care video dialogs from an ApplicationComponent held by the builder. The
 * builder's setter rejects null through checkNotNull, and build() throws IllegalStateException if
 * the component was never set, so inject can dereference it.
 */
package com.alnorel.android.screens.care;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;

/**
 * Nothing is injected into the actions dialog fragment; the item dialog gets the builder's
 * applicationComponent's account manager.
 */
public final class DaggerCareVideoItemDialogComponent implements CareVideoItemDialogComponent {
  private final Builder builder;

  DaggerCareVideoItemDialogComponent(Builder builder) {  
    assert builder != null;
    this.builder = builder;
  }

  public static Builder builder() {  
    return new Builder();
  }

  @Override
  public void inject(CareVideoActionsDialogFragment dialogFragment) {
    MembersInjectors.<CareVideoActionsDialogFragment>noOp().injectMembers(dialogFragment);
  }

  @Override
  public void inject(CareVideoItemDialog dialog) {
    // A fresh injector is made on each call; the method reference captures the current
    // applicationComponent and calls getAccountManager only when the injector asks for the value.
    CareVideoItemDialog_MembersInjector.create(builder.applicationComponent::getAccountManager).injectMembers(dialog);
  }

  public static final class Builder {
    ApplicationComponent applicationComponent;

    private Builder() {  
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public CareVideoItemDialogComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCareVideoItemDialogComponent(this);
    }
  }
}
