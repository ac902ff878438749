package com.alnorel.android.screens.profile.deleteaccount.progress;

import android.content.Context;

import com.symetec.ProviderFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.symetec.Gson;
import com.alnorel.android.screens.geofence.GeofencesRepository;

/**
 * Supplies GeofencesRepository from a Context and a Gson. Both are pulled from their holders on
 * every get(); the component decides whether the result is shared.
 */
public final class DeleteAccountProgressModule_ProvideGeofencesRepositoryFactory implements ProviderFactory<GeofencesRepository> {
  private final ViewModelProviderHolder<Context> contextProvider;

  private final ViewModelProviderHolder<Gson> gsonProvider;

  public DeleteAccountProgressModule_ProvideGeofencesRepositoryFactory(
      ViewModelProviderHolder<Context> contextProvider,
      ViewModelProviderHolder<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GeofencesRepository get() {
    return provideGeofencesRepository(contextProvider.get(), gsonProvider.get());
  }

  public static DeleteAccountProgressModule_ProvideGeofencesRepositoryFactory create(
      ViewModelProviderHolder<Context> contextProvider,
      ViewModelProviderHolder<Gson> gsonProvider) {
    return new DeleteAccountProgressModule_ProvideGeofencesRepositoryFactory(contextProvider, gsonProvider);
  }

  /**
   * Static path for callers that already have a Context and Gson. The module's result goes through
   * Preconditions.e.
   */
  public static GeofencesRepository provideGeofencesRepository(Context context, Gson gson) {
    return Preconditions.e(DeleteAccountProgressModule.instance.provideGeofencesRepository(context, gson));
  }
}
