package com.alnorel.android.screens.care;

import dagger.internal.MembersInjectors;

import com.alnorel.android.ApplicationComponent;

/**
 * Nothing is injected: inject() leaves the dialog fragment unchanged, and the builder's
 * applicationComponent is not read here.
 */
public final class DaggerCareVideoItemDialogComponent implements CareVideoItemDialogComponent {
  private DaggerCareVideoItemDialogComponent(Builder builder) {  
    assert builder != null;
  }

  public static Builder builder() {  
    return new Builder();
  }

  @Override
  public void inject(CareVideoActionsDialogFragment dialogFragment) {
    MembersInjectors.<CareVideoActionsDialogFragment>noOp().injectMembers(dialogFragment);
  }

  public static final class Builder {
    ApplicationComponent applicationComponent;

    private Builder() {  
    }
  }
}
