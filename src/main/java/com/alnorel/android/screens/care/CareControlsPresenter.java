/*
 * Presenter for the care-controls screen that holds a cube id and the latest CareSettings and
 * keeps the view's care mode in step with them. initialize must run first: it stores the id and
 * settings, shows the given mode at once, then starts a load whose result replaces the stored
 * settings. updateCareMode sends a change only when the requested mode differs, and a successful
 * update result also becomes the stored settings. Both subscribers drop results once isAlive
 * reports false, and they pass errors through ErrorHandler before the message is shown.
 */
package com.alnorel.android.screens.care;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.core.network.entity.care.CareModeType;
import com.alnorel.android.core.network.entity.care.CareSettings;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.rx.SingleUseCase2;

class CareControlsPresenter
        extends BasePresenter<CareControlsContract.View>
        implements CareControlsContract.Presenter {

    private static final String TAG = "CareControls";

    @NonNull
    private final LoadCareInfoUseCase loadCareInfoUseCase;
    @NonNull
    private final CareModeTypeUpdateUseCase careModeTypeUpdateUseCase;
    @NonNull
    private final ErrorHandler errorHandler;

    /**
     * Zero until initialize runs; updateCareMode rejects values below 1, so calling it before
     * initialize throws.
     */
    private long cubeId;
    /**
     * Latest settings known here; a successful load or update replaces it, and a failed update
     * reads it to restore the shown mode.
     */
    private CareSettings settings;

    CareControlsPresenter(@NonNull final LoadCareInfoUseCase loadCareInfoUseCase,
                          @NonNull final CareModeTypeUpdateUseCase careModeTypeUpdateUseCase,
                          @NonNull final ErrorHandler errorHandler) {
        this.loadCareInfoUseCase = loadCareInfoUseCase;
        this.careModeTypeUpdateUseCase = careModeTypeUpdateUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public void initialize(@IntRange(from = 1) long cubeId, @NonNull CareSettings settings) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId should be positive: " + cubeId);
        }

        if (settings == null) {
            throw new IllegalArgumentException("settings shouldn't be null");
        }

        this.cubeId = cubeId;
        this.settings = settings;

        // The stored mode is shown before the load completes, so the screen has a value while the
        // progress indicator runs.
        final CareControlsContract.View view = getView();
        view.showProgress();
        view.showCareMode(settings.getCareMode());

        // The component caches this use case with DoubleCheck, so the same instance is reused
        // across calls; it is disposed and given the new id before each run.
        loadCareInfoUseCase.dispose();
        loadCareInfoUseCase.setCubeId(this.cubeId);
        loadCareInfoUseCase.execute2(new LoadCareInfoSubscriber());
    }

    @Override
    public CareModeType getCareMode() {
        // Throws when initialize has not yet supplied settings.
        if (settings == null) {
            throw new IllegalArgumentException("mSettings shouldn't be null");
        }

        return settings.getCareMode();
    }

    @Override
    public long getCubeId() {
        return cubeId;
    }

    @Override
    public void updateCareMode(@NonNull CareModeType type) {
        if (type == null) {
            throw new IllegalArgumentException("type shouldn't be null");
        }

        if (settings == null) {
            throw new IllegalArgumentException("mSettings shouldn't be null");
        }

        if (cubeId < 1) {
            throw new IllegalArgumentException("mCubeId should be positive: " + cubeId);
        }

        // Example: if the stored mode already equals the requested type, nothing is sent and no
        // progress is shown; only a different type starts an update.
        if (!settings.getCareMode().equals(type)) {
            getView().showProgress();

            // Same sequence as the load: dispose the reused use case, set the cube id and target
            // mode, then execute with a new subscriber.
            careModeTypeUpdateUseCase.dispose();
            careModeTypeUpdateUseCase.setPendingUpdate(cubeId, type);
            careModeTypeUpdateUseCase.execute2(new CareSettingsUpdateSubscriber());
        }
    }

    private class CareSettingsUpdateSubscriber implements SingleUseCase2.Subscriber<CareSettings> {

        @Override
        public void onSuccess(CareSettings settings) {
            if (!isAlive()) {
                return;
            }

            final CareControlsContract.View view = getView();
            view.hideProgress();

            // Progress was already hidden, so a null result only logs a warning and leaves the
            // stored settings and the shown mode unchanged.
            if (settings == null) {
                PlottLogger.warn(TAG, "settings shouldn't be null");
                return;
            }

            // The outer-class qualifier is required because the parameter named settings hides the
            // presenter field.
            CareControlsPresenter.this.settings = settings;
            view.showCareMode(settings.getCareMode());
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // Logging runs before the liveness check, so the failure is recorded even when the
            // view is gone.
            PlottLogger.errorWithThrowable(TAG, e, "Fail to update Care settings");
            if (!isAlive()) {
                return;
            }

            e = errorHandler.handleError(e);

            final CareControlsContract.View view = getView();
            view.showErrorMessage(e.getMessage());
            // A failed update leaves the stored settings untouched, so the view is sent back to
            // the last confirmed mode.
            view.showCareMode(settings.getCareMode());
            view.hideProgress();
        }
    }

    private class LoadCareInfoSubscriber implements SingleUseCase2.Subscriber<CareInfoWrapper> {

        @Override
        public void onSuccess(CareInfoWrapper careInfoWrapper) {
            if (!isAlive()) {
                return;
            }

            // Unlike the update path, a null wrapper or null settings throws instead of logging,
            // and the progress indicator is not hidden.
            if (careInfoWrapper == null) {
                throw new IllegalArgumentException("careInfoWrapper shouldn't be null");
            }

            final CareSettings careSettings = careInfoWrapper.getCareSettings();
            if (careSettings == null) {
                throw new IllegalArgumentException("careSettings shouldn't be null");
            }

            // Here settings is the presenter field, since this method's parameter has another
            // name.
            settings = careSettings;

            final CareControlsContract.View view = getView();
            view.showCareMode(careSettings.getCareMode());
            view.hideProgress();
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "Fail to load camera info");

            if (!isAlive()) {
                return;
            }

            // ErrorHandler may return a different throwable; its message is the one the user sees.
            e = errorHandler.handleError(e);

            final CareControlsContract.View view = getView();
            view.showErrorMessage(e.getMessage());
            view.hideProgress();
        }
    }
}
