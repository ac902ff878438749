/*
 * Turns the current user's profile into a stream of HomeCameraModel items, one for each of the
 * user's cameras, each filled with care, sharing, treat-reordering and update state.
 * buildUseCaseObservable starts the chain. For each profile emission it loads the user's cubes,
 * maps them to CubeModel and wraps each in a HomeCameraModel, recording each cubeId in arrival
 * order. CubeModelObservableFunc1 then zips nine lookups per cube, most of them run on the io
 * scheduler, into HomeCameraModelZipFunc, which writes the results onto the model. The lookups can
 * finish in any order, so the models are collected into a list and ReorderHomeCameraModelsFunc1
 * re-emits them in the recorded cubeId order.
 */
package com.alnorel.android.screens.home;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.drs.TreatReorderingProduct;
import com.alnorel.android.model.drs.TreatReorderingProvider;
import com.alnorel.android.model.drs.TreatReorderingSubscription;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.model.entity.cube.CubeSettings;
import com.alnorel.android.model.entity.user.SharingMember;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.CubeFamilyMembersRepository;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.IUserProfileRepository;
import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.care.model.CareData;
import com.alnorel.android.screens.care.model.CareSettings;
import com.alnorel.android.screens.care.model.CareSummary;
import com.alnorel.android.screens.care.utils.CareDateHelper;
import com.alnorel.android.screens.newsetup.DeviceType;
import com.alnorel.logger.Logger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func9;
import rx.schedulers.Schedulers;

@PerActivity
class AllPersonalCamerasUseCase extends UseCase<HomeCameraModel> {
    private static final String TAG = "PersonalCameras";

    private final CubeRepository personalCubeRepository;
    /**
     * Converts whole lists of Cube entities at once; it is used only through CubeToCubeModelFunc.
     */
    private final Mapper<Cube,CubeModel> cubeModelMapper;
    private final IUserProfileRepository userProfileRepository;
    private final CareRepository careRepository;
    private final CubeFamilyMembersRepository familyMembersRepository;
    private final TreatReorderingRepository treatReorderingRepository;

    /**
     * These function objects are built once per use case and reused for every profile emission;
     * they hold no state of their own and read this instance's repositories and mapper.
     */
    private final Func1<List<Cube>, List<CubeModel>> cubeToCubeModelFunc = new CubeToCubeModelFunc();
    private final Func1<UserProfile, Observable<List<CubeModel>>> userProfileToCubeModelsFunc = new UserProfileToCubeModelListObservableFunc();
    private final Func1<List<CubeModel>, Observable<HomeCameraModel>> cubeModelsToHomeCameraModelsFunc = new Func1<List<CubeModel>, Observable<HomeCameraModel>>() {
        @Override
        public Observable<HomeCameraModel> call(List<CubeModel> cubeModels) {
            // Splits the model list into single items so each camera can be enriched on its own;
            // an empty list emits nothing and the user gets no cameras.
            return Observable.from(cubeModels).map(new Func1<CubeModel, HomeCameraModel>() {
                @Override
                public HomeCameraModel call(CubeModel cubeModel) {
                    return new HomeCameraModel(cubeModel);
                }
            });
        }
    };
    /**
     * A failed family member lookup does not fail the camera. The error is logged and replaced by
     * an empty list, which HomeCameraModelZipFunc reads as not family shared. An empty list is
     * used rather than null because the zip function rejects a null sharing member list.
     */
    private final Func1<Throwable, Observable<List<SharingMember>>> familyMembersErrorFunc = new Func1<Throwable, Observable<List<SharingMember>>>() {
        @Override
        public Observable<List<SharingMember>> call(Throwable throwable) {
            Logger.error(LogScopes.HOME, TAG, "home failed to get family members: "+throwable.getMessage());
            return Observable.<List<SharingMember>>just(Collections.<SharingMember>emptyList());
        }
    };

    AllPersonalCamerasUseCase(CubeRepository personalCubeRepository,
                              Mapper<Cube,CubeModel> cubeModelMapper,
                              IUserProfileRepository userProfileRepository,
                              CareRepository careRepository,
                              CubeFamilyMembersRepository familyMembersRepository,
                              TreatReorderingRepository treatReorderingRepository
    ) {
        if (personalCubeRepository == null) {
            throw new IllegalArgumentException("personalCubeRepository can't be null");
        }
        if (cubeModelMapper == null) {
            throw new IllegalArgumentException("cubeModelMapper can't be null");
        }
        if (userProfileRepository == null) {
            throw new IllegalArgumentException("userProfileRepository can't be null");
        }
        if (careRepository == null) {
            throw new IllegalArgumentException("careRepository can't be null");
        }
        if (familyMembersRepository == null) {
            throw new IllegalArgumentException("familyMembersRepository can't be null");
        }
        if (treatReorderingRepository == null) {
            throw new IllegalArgumentException("treatReorderingRepository can't be null");
        }
        this.personalCubeRepository = personalCubeRepository;
        this.cubeModelMapper = cubeModelMapper;
        this.userProfileRepository = userProfileRepository;
        this.careRepository = careRepository;
        this.familyMembersRepository = familyMembersRepository;
        this.treatReorderingRepository = treatReorderingRepository;
    }

    /**
     * Each emission of the current user profile reloads the full camera list, and flatMap merges
     * the results for every profile into the one stream the use case returns.
     */
    @Override
    protected final Observable<HomeCameraModel> buildUseCaseObservable() {
        return userProfileRepository
                .observeCurrentUserProfile()
                .toObservable()
                .flatMap(new UserProfileToHomeCameraModelListFunc());
    }

    private class CubeToCubeModelFunc implements Func1<List<Cube>, List<CubeModel>> {
        @Override
        public List<CubeModel> call(List<Cube> cubeList) {
            // A null cube list becomes an empty list, so no cameras are emitted instead of the
            // mapper receiving null.
            if (cubeList == null) {
                return Collections.emptyList();
            }

            return cubeModelMapper.transform(cubeList);
        }
    }

    private class UserProfileToCubeModelListObservableFunc implements Func1<UserProfile,Observable<List<CubeModel>>> {
        @Override
        public Observable<List<CubeModel>> call(UserProfile userProfile) {
            // Looks cubes up by the profile's user id; each list the repository emits passes
            // through CubeToCubeModelFunc.
            return personalCubeRepository
                    .getCubesForUser(userProfile.getUserId())
                    .map(cubeToCubeModelFunc);
        }
    }

    /**
     * The raw Func9 receives its nine arguments as Object, in exactly the order of the sources
     * passed to Observable.zip in CubeModelObservableFunc1. Reordering either side makes the casts
     * below throw ClassCastException. isOwner is worked out by the caller by comparing the cube
     * owner with the current user.
     */
    private static class HomeCameraModelZipFunc implements Func9 {
        private final boolean isOwner;

        HomeCameraModelZipFunc(boolean isOwner) {
            this.isOwner = isOwner;
        }

        @Override
        public final HomeCameraModel call(Object careSettingsObj, Object careDataObj, Object cubeSettingsObj, Object sharingMembersObj, Object cameraModelObj,
                                       Object careSummaryObj, Object treatReorderingSubscriptionObj, Object isOrderedForTheFirstTimeObj, Object isUpdatingDrsObj) {
            CareSettings careSettings = (CareSettings) careSettingsObj;
            CareData careData = (CareData) careDataObj;
            CubeSettings cubeSettings = (CubeSettings) cubeSettingsObj;
            List<SharingMember> sharingMembers = (List<SharingMember>) sharingMembersObj;
            HomeCameraModel cameraModel = (HomeCameraModel) cameraModelObj;
            CareSummary careSummary = (CareSummary) careSummaryObj;
            TreatReorderingSubscription treatReorderingSubscription = (TreatReorderingSubscription) treatReorderingSubscriptionObj;
            Boolean isOrderedForTheFirstTime = (Boolean) isOrderedForTheFirstTimeObj;
            Boolean isUpdatingDrs = (Boolean) isUpdatingDrsObj;

            // The sources for these four have fallbacks in CubeModelObservableFunc1 that produce
            // values, so null here is rejected as invalid input. The other four become null when
            // their lookup fails, and are only logged.
            if (sharingMembers == null) throw new IllegalArgumentException("sharingMembers shouldn't be null");
            if (cameraModel == null) throw new IllegalArgumentException("cameraModel shouldn't be null");
            if (isOrderedForTheFirstTime == null) throw new IllegalArgumentException("isOrderedForFirstTime shouldn't be null");
            if (isUpdatingDrs == null) throw new IllegalArgumentException("isUpdatingInProgress shouldn't be null");

            long cubeId = cameraModel.cubeModel.cubeId;
            if (cubeSettings == null) { Logger.e(LogScopes.HOME, TAG, "null cubeSettings of cube with id="+cubeId); }
            if (careSettings == null) { Logger.e(LogScopes.HOME, TAG, "null careSettings of cube with id="+cubeId); }
            if (careData == null) { Logger.e(LogScopes.HOME, TAG, "null careData of cube with id="+cubeId); }
            if (careSummary == null) { Logger.e(LogScopes.HOME, TAG, "null careSummary of cube with id="+cubeId); }

            // sharingType keeps its earlier value when cubeSettings is null. Otherwise the first
            // match wins: advanced public gives 3, friends gives 2, a non-empty family list gives
            // 1, and anything else gives 0. For example, friends sharing with two family members
            // still gives 2.
            if (cubeSettings != null) {
                boolean isFamilyShared = !sharingMembers.isEmpty();
                cameraModel.sharingType =
                        cubeSettings.isAdvancedPublicShared ? 3 :
                                cubeSettings.isSharedForFriends ? 2 :
                                        isFamilyShared ? 1 :
                                                0;
            }
            cameraModel.careSettings = careSettings;
            cameraModel.careData = careData;
            // careSummary is passed even when it is null after a failed lookup.
            cameraModel.careDates = CareDateHelper.getCareDates(careSummary);
            // active records whether the current user owns this cube.
            cameraModel.active = isOwner;

            // Only AlnorelBites cameras get bitesData. The product comes only from the first
            // provider, and only when that provider's name equals the literal checked below; then
            // the first subscribed product is taken. Any missing step leaves product null. For
            // non-owners the subscription source emitted null, so they get a null product and
            // isSubscribed false.
            if (cameraModel.cubeModel.deviceType.equals(DeviceType.AlnorelBites)) {
                TreatReorderingProduct product = null;
                if (treatReorderingSubscription != null) {
                    List<TreatReorderingProvider> providers =
                            treatReorderingSubscription.providers == null ? null : Collections.unmodifiableList(treatReorderingSubscription.providers);
                    if (providers != null && !providers.isEmpty()) {
                        TreatReorderingProvider amazonProvider = providers.get(0);
                        if (amazonProvider != null && amazonProvider.name.equals("amazon_drs")) {
                            List<TreatReorderingProduct> subscribedProducts = amazonProvider.getSubscribedProducts();
                            if (subscribedProducts != null && !subscribedProducts.isEmpty()) {
                                product = subscribedProducts.get(0);
                            }
                        }
                    }
                }

                // isSubscribed needs a non-null subscription with replenishment enabled;
                // isOrderedForTheFirstTime is passed on unchanged.
                boolean isSubscribed = treatReorderingSubscription != null && treatReorderingSubscription.replenishmentEnabled;
                cameraModel.bitesData = new BitesData(product, isSubscribed, isOrderedForTheFirstTime);
            }

            // isUpdatingDrs comes from the pending-update chain, which asks about progress only
            // when an update is pending. It is combined with the cube model's own firmware status,
            // so either one being set marks the camera as updating.
            cameraModel.isUpdating = isUpdatingDrs || cameraModel.cubeModel.firmwareUpdateStatus == CubeModel.FirmwareUpdateStatusModel.UPDATING;

            Logger.d(LogScopes.HOME, TAG, "Received camera with id: "+cubeId);
            return cameraModel;
        }
    }

    /**
     * Runs once per profile: cubes become models, their order is recorded, each model is enriched
     * by CubeModelObservableFunc1, toList gathers them, and the recorded order is restored.
     */
    class UserProfileToHomeCameraModelListFunc implements Func1<UserProfile, Observable<HomeCameraModel>> {
        @Override
        public Observable<HomeCameraModel> call(final UserProfile userProfile) {
            // A new list is made for each profile emission and shared between doOnNext, which
            // writes to it, and ReorderHomeCameraModelsFunc1, which reads it. The reader runs only
            // after toList has seen completion, so every id has been added by then, in the order
            // the mapper produced the models.
            final List<Long> cubeIds = new LinkedList<>();
            return Observable.just(userProfile)
                    .flatMap(userProfileToCubeModelsFunc)
                    .flatMap(cubeModelsToHomeCameraModelsFunc)
                    .doOnNext(new Action1<HomeCameraModel>() {
                        @Override
                        public void call(HomeCameraModel homeCameraModel) {
                            cubeIds.add(homeCameraModel.cubeModel.cubeId);
                        }
                    })
                    .flatMap(new CubeModelObservableFunc1(userProfile.getUserId()))
                    .toList()
                    .flatMap(new ReorderHomeCameraModelsFunc1(cubeIds));
        }
    }

    class CubeModelObservableFunc1 implements Func1<HomeCameraModel,Observable<HomeCameraModel>> {
        /**
         * The current user's id, compared with each cube owner's id to decide ownership.
         */
        private final long userId;
        CubeModelObservableFunc1(long userId) {
            this.userId = userId;
        }

        @Override
        public Observable<HomeCameraModel> call(HomeCameraModel cameraModel) {
            long cubeId = cameraModel.cubeModel.cubeId;
            // Only the owner of an AlnorelBites cube causes a treat reordering subscription
            // request.
            boolean isOwner = cameraModel.cubeModel.owner.getUserId() == userId;
            boolean isBites = cameraModel.cubeModel.deviceType.equals(DeviceType.AlnorelBites);
            // zip emits only when each of the nine sources has emitted an item, so most sources
            // turn an error or an empty result into a value (null, an empty list or false) rather
            // than failing the whole camera list. The repository lookups for this cube are
            // subscribed on the io scheduler so they can run in parallel. The argument order must
            // match HomeCameraModelZipFunc.call.
            return Observable.zip(
                    careRepository.getCareSettings(cubeId)
                            .onErrorReturn(new Func1() {
                                @Override
                                public Object call(Object e) {
                                    Throwable throwable = (Throwable) e;
                                    Logger.d(LogScopes.HOME, TAG, "home failed to get settings: "+throwable.getMessage(), throwable);
                                    return null;
                                }
                            })
                            .switchIfEmpty(Observable.just((CareSettings) null))
                            .subscribeOn(Schedulers.io()),
                    careRepository.getCareData(cubeId)
                            .subscribeOn(Schedulers.io())
                            .onErrorReturn(new Func1() {
                                @Override
                                public Object call(Object e) {
                                    Throwable throwable = (Throwable) e;
                                    Logger.d(LogScopes.HOME, TAG, "home failed to get care data: "+throwable.getMessage(), throwable);
                                    return null;
                                }
                            }),
                    personalCubeRepository.getCubeSettings(cubeId)
                            .subscribeOn(Schedulers.io())
                            .onErrorReturn(new Func1() {
                                @Override
                                public Object call(Object e) {
                                    Throwable throwable = (Throwable) e;
                                    Logger.d(LogScopes.HOME, TAG, "home failed to get cube settings: "+throwable.getMessage(), throwable);
                                    return null;
                                }
                            }),
                    familyMembersRepository.getFamilyMembers(cubeId).onErrorResumeNext(familyMembersErrorFunc).subscribeOn(Schedulers.io()),
                    Observable.just(cameraModel),
                    careRepository.getCareSummary(cubeId)
                            .onErrorReturn(new Func1() {
                                @Override
                                public Object call(Object t) {
                                    Throwable throwable = (Throwable) t;
                                    Logger.d(LogScopes.HOME, TAG, "home failed to get summary: "+throwable.getMessage(), throwable);
                                    return null;
                                }
                            })
                            .subscribeOn(Schedulers.io()),
                    isOwner && isBites ?
                            treatReorderingRepository.getSubscription(cubeId)
                                    .switchIfEmpty(Observable.just((TreatReorderingSubscription) null))
                                    .onErrorReturn(new Func1() {
                                        @Override
                                        public Object call(Object e) {
                                            Throwable throwable = (Throwable) e;
                                            Logger.d(LogScopes.HOME, TAG, "home failed to get treat reordering subscription: "+throwable.getMessage(), throwable);
                                            return null;
                                        }
                                    })
                                    .subscribeOn(Schedulers.io()) :
                            Observable.just((TreatReorderingSubscription) null),
                    treatReorderingRepository.isOrderedForFirstTime().switchIfEmpty(Observable.just(false)),
                    personalCubeRepository.hasPendingUpdate(cubeId)
                            .flatMap(new CheckIfTrueFunc1(cubeId))
                            .switchIfEmpty(Observable.just(false))
                            .onErrorReturn(new Func1<Throwable, Boolean>() {
                                @Override
                                public Boolean call(Throwable throwable) {
                                    Logger.d(LogScopes.HOME, TAG, "home failed to get update state: "+throwable.getMessage(), throwable);
                                    return false;
                                }
                            })
                            .subscribeOn(Schedulers.io()),
                    new HomeCameraModelZipFunc(isOwner)
            );
        }

        /**
         * Runs the second check only on true, so isUpdatingInProgress is never requested for a
         * cube without a pending update.
         */
        private class CheckIfTrueFunc1 implements Func1<Boolean,Observable<Boolean>> {
            private final long cubeId;

            CheckIfTrueFunc1(long cubeId) {
                this.cubeId = cubeId;
            }

            @Override
            public Observable<Boolean> call(Boolean success) {
                return success ? personalCubeRepository.isUpdatingInProgress(cubeId) : Observable.just(false);
            }
        }
    }

    /**
     * Restores the order recorded in cubeIds by emitting, for each id in turn, the one model with
     * that id. flatMap keeps this order because each inner Observable is built from an in-memory
     * list. single() signals an error if no model or more than one model has the id, so each
     * recorded id needs exactly one enriched model. For example, ids [7, 3] and models [3, 7] emit
     * 7 then 3.
     */
    static class ReorderHomeCameraModelsFunc1 implements Func1<List<HomeCameraModel>, Observable<HomeCameraModel>> {
        private final List<Long> cubeIds;

        ReorderHomeCameraModelsFunc1(List<Long> cubeIds) {
            this.cubeIds = cubeIds;
        }

        @Override
        public Observable<HomeCameraModel> call(final List<HomeCameraModel> models) {
            return Observable.from(cubeIds).flatMap(new Func1<Long, Observable<HomeCameraModel>>() {
                @Override
                public Observable<HomeCameraModel> call(final Long id) {
                    return Observable.from(models).filter(new Func1<HomeCameraModel, Boolean>() {
                        @Override
                        public Boolean call(HomeCameraModel model) {
                            return model.cubeModel.cubeId == id;
                        }
                    }).single();
                }
            });
        }
    }
}
