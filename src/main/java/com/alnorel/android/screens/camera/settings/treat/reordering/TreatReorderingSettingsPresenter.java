/*
 * Drives the settings screen. loadSubscription disables the controls, shows progress and runs the
 * load use case; its subscriber turns the result into the switch state, the control availability
 * and, at most once, a jump to the subscription screen. updateAutoReordering writes the cube id
 * and flag into the shared update use case and runs it, reporting only failures. Both use cases
 * take their arguments through fields set per call, so each call first unsubscribes the previous
 * run, and results reach the view only while it is attached.
 */
package com.alnorel.android.screens.camera.settings.treat.reordering;

import android.text.TextUtils;

import com.alnorel.android.model.drs.TreatReorderingProduct;
import com.alnorel.android.model.drs.TreatReorderingProvider;
import com.alnorel.android.model.drs.TreatReorderingSubscription;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;

import java.util.Collections;
import java.util.List;

import rx.Subscriber;

class TreatReorderingSettingsPresenter extends BasePresenter<TreatReorderingSettingsContract.View>
        implements TreatReorderingSettingsContract.Presenter {

    /**
     * One instance of each per component. Their fields act as call arguments, so they are written
     * right before each execute.
     */
    final LoadTreatReorderingSubscriptionUseCase loadSubscriptionUseCase;
    final UpdateAutoReorderingUseCase updateAutoReorderingUseCase;
    private final ErrorHandler errorHandler;
    /**
     * Makes the automatic jump to the subscription screen happen at most once per presenter, even
     * though onStart reloads every time. For example, the first load with no subscribed products
     * opens that screen; the reload after coming back leaves the user here.
     */
    private boolean reorderingScreenShown = false;

    TreatReorderingSettingsPresenter(LoadTreatReorderingSubscriptionUseCase settingUseCase,
                                     UpdateAutoReorderingUseCase updateAutoReorderingUseCase,
                                     ErrorHandler errorHandler) {
        if (settingUseCase == null) {
            throw new IllegalArgumentException("settingUseCase shouldn't be null");
        }

        if (updateAutoReorderingUseCase == null) {
            throw new IllegalArgumentException("updateAutoReorderingUseCase shouldn't be null");
        }

        if (errorHandler == null) {
            throw new IllegalArgumentException("errorHandler shouldn't be null");
        }

        this.loadSubscriptionUseCase = settingUseCase;
        this.errorHandler = errorHandler;
        this.updateAutoReorderingUseCase = updateAutoReorderingUseCase;
    }

    void updateAutoReordering(long cubeId, boolean autoReorderingEnabled) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }

        // Ends the earlier update's subscription before its fields are overwritten and the use
        // case runs again.
        updateAutoReorderingUseCase.unsubscribe();

        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        updateAutoReorderingUseCase.cubeId = cubeId;
        updateAutoReorderingUseCase.enabled = autoReorderingEnabled;
        // Success is ignored and only errors reach the view; the switch keeps whatever state the
        // view already gave it.
        updateAutoReorderingUseCase.execute(new UpdateAutoReorderingSubscriber());
    }

    void loadSubscription(final long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Illegal cubeId: " + cubeId);
        }

        // The view is used without an isViewAttached check, so setView must have been called
        // first. The controls stay disabled until onNext decides otherwise.
        TreatReorderingSettingsContract.View view = getView();
        view.setControlsEnabled(false);
        view.showProgress();

        // Ends the earlier load's subscription before cubeId is rewritten and the use case runs
        // again.
        loadSubscriptionUseCase.unsubscribe();

        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        loadSubscriptionUseCase.cubeId = cubeId;
        loadSubscriptionUseCase.execute(new TreatReorderingSubscriptionSubscriber());
    }

    class UpdateAutoReorderingSubscriber extends Subscriber<Object> {
        @Override
        public final void onCompleted() {
            // do nothing
        }

        @Override
        public final void onError(Throwable e) {
            // Errors pass through the ErrorHandler first. An empty message is not shown, because
            // the view rejects empty text.
            if (isViewAttached()) {
                String errorMessage = errorHandler.handleError(e).getMessage();
                if (!TextUtils.isEmpty(errorMessage)) {
                    getView().showErrorMessage(errorMessage);
                }
            }
        }

        @Override
        public final void onNext(Object update) {
            // do nothing
        }
    }

    class TreatReorderingSubscriptionSubscriber extends Subscriber<TreatReorderingSubscription> {
        @Override
        public final void onCompleted() {
            // do nothing
        }

        @Override
        public final void onError(Throwable e) {
            // Hides the progress indicator but leaves the controls disabled after a failed load,
            // so the user cannot toggle until a later load succeeds.
            if (isViewAttached()) {
                getView().hideProgress();
                String errorMessage = errorHandler.handleError(e).getMessage();
                if (!TextUtils.isEmpty(errorMessage)) {
                    getView().showErrorMessage(errorMessage);
                }
            }
        }

        @Override
        public final void onNext(TreatReorderingSubscription setting) {
            if (isViewAttached()) {
                TreatReorderingSettingsContract.View view = getView();
                // A null subscription disables the controls and unchecks the switch without
                // opening the subscription screen.
                if (setting != null) {
                    // controls are enabled only when some provider has at least one product
                    boolean containsSubscribedProducts = false;
                    // setting.providers must not be null, because unmodifiableList throws on null.
                    // Example: provider A has an empty list and provider B has one product; A is
                    // skipped, B sets the flag, and the loop stops.
                    for (TreatReorderingProvider provider : Collections.unmodifiableList(setting.providers)) {
                        List<TreatReorderingProduct> products = provider.getSubscribedProducts();
                        if (products != null && !products.isEmpty()) {
                            containsSubscribedProducts = true;
                            break;
                        }
                    }
                    // With subscribed products the switch mirrors the subscription's flag. Without
                    // any, the switch is forced off and the subscription screen opens once.
                    view.setControlsEnabled(containsSubscribedProducts);
                    if (containsSubscribedProducts) {
                        view.setAutoReorderChecked(setting.autoReorderingEnabled);
                    } else {
                        view.setAutoReorderChecked(false);
                        if (!reorderingScreenShown) {
                            view.openTreatReordering();
                            reorderingScreenShown = true;
                        }
                    }
                } else {
                    view.setControlsEnabled(false);
                    view.setAutoReorderChecked(false);
                }
                // Progress is hidden only after the view state is set, on every attached path,
                // including the null case.
                view.hideProgress();
            }
        }
    }
}
