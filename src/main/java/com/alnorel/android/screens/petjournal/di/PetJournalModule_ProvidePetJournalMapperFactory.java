/*
 * Supplies PetJournalMapper, which needs no inputs, so one stateless factory object serves every
 * caller.
 */
package com.alnorel.android.screens.petjournal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.screens.petjournal.data.PetJournalMapper;

public final class PetJournalModule_ProvidePetJournalMapperFactory implements Factory<PetJournalMapper> {
  /**
   * Holder class: its field is built the first time create() reads it, and JVM class
   * initialisation makes that happen only once, even across threads.
   */
  private static final class InstanceHolder {
    private static final PetJournalModule_ProvidePetJournalMapperFactory instance = new PetJournalModule_ProvidePetJournalMapperFactory();
  }

  public static PetJournalModule_ProvidePetJournalMapperFactory create() {
    return InstanceHolder.instance;
  }

  public static PetJournalMapper provideMapper() {
    return Preconditions.checkNotNullFromProvides(PetJournalModule.INSTANCE.providePetJournalMapper());
  }

  @Override
  public PetJournalMapper get() {
    return provideMapper();
  }
}
