/*
 * Exposes a FamilyRequestsMapper from the notifications screen package as the generic Mapper from
 * FamilyInvite to FamilyInviteModel. create() stores the module and a provider for the concrete
 * mapper. Each get() returns whatever that provider yields, after rejecting null.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.user.FamilyInvite;
import com.alnorel.android.screens.notifications.FamilyInviteModel;
import com.alnorel.android.screens.notifications.FamilyRequestsMapper;

import javax.inject.Provider;

public final class MappersModule_GetFamilyRequestMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final Provider<FamilyRequestsMapper> familyRequestsMapperProvider;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetFamilyRequestMapperFactory(MappersModule module, Provider<FamilyRequestsMapper> familyRequestsMapperProvider) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || familyRequestsMapperProvider != null) {
                this.familyRequestsMapperProvider = familyRequestsMapperProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // No conversion happens here: the concrete FamilyRequestsMapper is returned as is, so
        // consumers that inject the Mapper interface get that object. A null from the provider
        // triggers NullPointerException with the message below.
        return Preconditions.checkNotNull(this.familyRequestsMapperProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point; the private constructor leaves this as the only way to build the
     * factory.
     */
    public static Factory<Mapper<FamilyInvite, FamilyInviteModel>> create(MappersModule module, Provider<FamilyRequestsMapper> familyRequestsMapperProvider) {
        return new MappersModule_GetFamilyRequestMapperFactory(module, familyRequestsMapperProvider);
    }
}
