/*
 * Produces the geofences repository by passing an application context and a Gson instance to the
 * module's provideGeofencesRepository. Each get() resolves both providers and calls the module
 * again. Inside the delete-account component the result is cached by DoubleCheck, so only that
 * wrapper's first get() reaches here.
 */
package com.alnorel.android.screens.profile.deleteaccount.progress;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.screens.geofence.GeofencesRepository;

public final class DeleteAccountProgressModule_ProvideGeofencesRepositoryFactory implements Factory<GeofencesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public DeleteAccountProgressModule_ProvideGeofencesRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GeofencesRepository get() {
    return provideGeofencesRepository(contextProvider.get(), gsonProvider.get());
  }

  public static DeleteAccountProgressModule_ProvideGeofencesRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new DeleteAccountProgressModule_ProvideGeofencesRepositoryFactory(contextProvider, gsonProvider);
  }

  /**
   * A null from the module is rejected with NullPointerException, so callers never receive a null
   * repository.
   */
  public static GeofencesRepository provideGeofencesRepository(Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(DeleteAccountProgressModule.INSTANCE.provideGeofencesRepository(context, gson));
  }
}
