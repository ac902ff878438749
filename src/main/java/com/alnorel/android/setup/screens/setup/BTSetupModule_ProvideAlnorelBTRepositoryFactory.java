package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.core.device.AlnorelRepository;

/**
 * get() resolves the context and gson on every call. The module hands back the first repository it
 * created, so values from later calls are ignored.
 */
public final class BTSetupModule_ProvideAlnorelBTRepositoryFactory implements ag3<AlnorelRepository> {
  private final BTSetupModule module;

  private final d48<Context> contextProvider;

  private final d48<ye4> gsonProvider;

  public BTSetupModule_ProvideAlnorelBTRepositoryFactory(BTSetupModule module,
      d48<Context> contextProvider,
      d48<ye4> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AlnorelRepository get() {
    return provideAlnorelBTRepository(module, contextProvider.get(), gsonProvider.get());
  }

  public static BTSetupModule_ProvideAlnorelBTRepositoryFactory create(BTSetupModule module,
      d48<Context> contextProvider, d48<ye4> gsonProvider) {
    return new BTSetupModule_ProvideAlnorelBTRepositoryFactory(module, contextProvider, gsonProvider);
  }

  public static AlnorelRepository provideAlnorelBTRepository(BTSetupModule instance, Context context,
      ye4 gson) {
    // The module's result passes through gx7.e before it is returned.
    return gx7.e(instance.provideAlnorelBTRepository(context, gson));
  }
}
