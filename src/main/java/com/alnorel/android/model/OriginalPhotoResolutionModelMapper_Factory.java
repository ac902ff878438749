/*
 * Provides OriginalPhotoResolutionModelMapper instances. create() always returns the one shared
 * factory, while each get() on it builds a new mapper.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;

public final class OriginalPhotoResolutionModelMapper_Factory implements Factory<OriginalPhotoResolutionModelMapper> {
  private static final OriginalPhotoResolutionModelMapper_Factory INSTANCE = new OriginalPhotoResolutionModelMapper_Factory();

  @Override
  public OriginalPhotoResolutionModelMapper get() {  
    return new OriginalPhotoResolutionModelMapper();
  }

  public static Factory<OriginalPhotoResolutionModelMapper> create() {  
    return INSTANCE;
  }
}
