/*
 * Creates AllPersonalCamerasUseCase instances for Dagger from one Provider per constructor
 * dependency plus a MembersInjector. create stores these. Each get() asks every provider for a
 * value, passes the values to the use case constructor in its parameter order, and then runs the
 * members injector on the new object. Nothing is cached here, so each get() call builds a new use
 * case.
 */
package com.alnorel.android.screens.home;

import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.CubeFamilyMembersRepository;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.IUserProfileRepository;
import com.alnorel.android.repositories.TreatReorderingRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AllPersonalCamerasUseCase_Factory implements Factory<AllPersonalCamerasUseCase> {
    /**
     * Set to true in the static block below, so the null checks guarded by it in the constructor
     * do not throw AssertionError.
     */
    private static final boolean $assertionsOff;
    private final MembersInjector<AllPersonalCamerasUseCase> membersInjector;
    private final Provider<CubeRepository> cubeRepositoryProvider;
    private final Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;
    private final Provider<IUserProfileRepository> userProfileRepositoryProvider;
    private final Provider<CareRepository> careRepositoryProvider;
    private final Provider<CubeFamilyMembersRepository> familyMembersRepositoryProvider;
    private final Provider<TreatReorderingRepository> treatReorderingRepositoryProvider;

    static {
        $assertionsOff = true;
    }

    /**
     * Private, so instances are made only through create; the providers are stored and read later,
     * in get().
     */
    private AllPersonalCamerasUseCase_Factory(MembersInjector<AllPersonalCamerasUseCase> membersInjector,
                                              Provider<CubeRepository> cubeRepositoryProvider,
                                              Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider,
                                              Provider<IUserProfileRepository> userProfileRepositoryProvider,
                                              Provider<CareRepository> careRepositoryProvider,
                                              Provider<CubeFamilyMembersRepository> familyMembersRepositoryProvider,
                                              Provider<TreatReorderingRepository> treatReorderingRepositoryProvider) {
        if (!$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!$assertionsOff && cubeRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.cubeRepositoryProvider = cubeRepositoryProvider;
        if (!$assertionsOff && cubeModelMapperProvider == null) {
            throw new AssertionError();
        }
        this.cubeModelMapperProvider = cubeModelMapperProvider;
        if (!$assertionsOff && userProfileRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.userProfileRepositoryProvider = userProfileRepositoryProvider;
        if (!$assertionsOff && careRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.careRepositoryProvider = careRepositoryProvider;
        if (!$assertionsOff && familyMembersRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.familyMembersRepositoryProvider = familyMembersRepositoryProvider;
        if (!$assertionsOff && treatReorderingRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.treatReorderingRepositoryProvider = treatReorderingRepositoryProvider;
    }

    /**
     * The arguments are positional and must line up with the provider types of the private
     * constructor, one for one.
     */
    public static Factory<AllPersonalCamerasUseCase> create(MembersInjector<AllPersonalCamerasUseCase> membersInjector,
                                                            Provider<CubeRepository> cubeRepositoryProvider,
                                                            Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider,
                                                            Provider<IUserProfileRepository> userProfileRepositoryProvider,
                                                            Provider<CareRepository> careRepositoryProvider,
                                                            Provider<CubeFamilyMembersRepository> familyMembersRepositoryProvider,
                                                            Provider<TreatReorderingRepository> treatReorderingRepositoryProvider) {
        return new AllPersonalCamerasUseCase_Factory(membersInjector, cubeRepositoryProvider, cubeModelMapperProvider, userProfileRepositoryProvider, careRepositoryProvider, familyMembersRepositoryProvider, treatReorderingRepositoryProvider);
    }

    @Override
    public final AllPersonalCamerasUseCase get() {
        // Provider values are fetched again on each call, in the order of the use case
        // constructor's parameters; that constructor throws IllegalArgumentException if any value
        // is null.
        var instance = new AllPersonalCamerasUseCase(cubeRepositoryProvider.get(), cubeModelMapperProvider.get(), userProfileRepositoryProvider.get(), careRepositoryProvider.get(), familyMembersRepositoryProvider.get(), treatReorderingRepositoryProvider.get());
        // Members injection runs after construction because it needs a built instance to work on.
        membersInjector.injectMembers(instance);
        return instance;
    }
}
