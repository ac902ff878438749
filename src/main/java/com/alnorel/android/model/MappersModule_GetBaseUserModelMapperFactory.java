/*
 * Exposes an injected BaseUserModelMapper as the Mapper from BaseUserProfile to BaseUserModel.
 * create() takes the module and a provider, and each get() pulls the concrete mapper from that
 * provider and passes it through a null check. Consumers that depend on the Mapper interface
 * therefore receive the concrete class.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.core.network.entity.feed.BaseUserProfile;

import javax.inject.Provider;

public final class MappersModule_GetBaseUserModelMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final Provider<BaseUserModelMapper> baseUserModelMapperProvider;
    private final MappersModule module;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetBaseUserModelMapperFactory(MappersModule module, Provider<BaseUserModelMapper> baseUserModelMapperProvider) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || baseUserModelMapperProvider != null) {
                this.baseUserModelMapperProvider = baseUserModelMapperProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // Preconditions.checkNotNull throws NullPointerException with this message if the provider
        // yields null; otherwise it returns the same reference unchanged.
        return Preconditions.checkNotNull(this.baseUserModelMapperProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<BaseUserProfile, BaseUserModel>> create(MappersModule module, Provider<BaseUserModelMapper> baseUserModelMapperProvider) {
        return new MappersModule_GetBaseUserModelMapperFactory(module, baseUserModelMapperProvider);
    }
}
