/*
 * Loads one firmware notification for the view. setNotificationId stores an id of at least 1.
 * loadFirmwareInfo cancels any earlier request, copies the id into the use case and runs it with
 * an inner subscriber. The subscriber sends either the firmware fields or a handled error message
 * to the view, but only while isAlive() is true. destroy cancels the use case before the base
 * teardown.
 */
package com.alnorel.android.screens.camera.settings.firmware;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.logger.Logger;
import com.alnorel.android.core.network.entity.cube.FirmwareInfo;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.rx.MaybeUseCase2;

import kotlin.Pair;

public class FirmwareInfoPresenter extends BasePresenter<FirmwareInfoContract.View>
        implements FirmwareInfoContract.Presenter {

    @NonNull
    public final GetFirmwareInfoUseCase getFirmwareInfoUseCase;
    @NonNull
    public final ErrorHandler errorHandler;
    /**
     * Stays 0 until setNotificationId runs. loadFirmwareInfo passes it to
     * GetFirmwareInfoUseCase.validateNotificationId before using it.
     */
    public long notificationId;

    public FirmwareInfoPresenter(@NonNull GetFirmwareInfoUseCase getFirmwareInfoUseCase,
                                 @NonNull ErrorHandler errorHandler) {
        this.getFirmwareInfoUseCase = getFirmwareInfoUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void destroy() {
        // Disposing first keeps a pending request from calling back into a presenter that is being
        // torn down.
        getFirmwareInfoUseCase.dispose();
        super.destroy();
    }

    @Override
    public final void loadFirmwareInfo() {
        // Cancels any earlier request so a repeated load, such as one on each onStart, leaves only
        // one subscriber delivering results.
        getFirmwareInfoUseCase.dispose();
        GetFirmwareInfoUseCase.validateNotificationId(notificationId);
        getFirmwareInfoUseCase.notificationId = notificationId;
        getFirmwareInfoUseCase.execute(new GetFirmwareInfoSubscriber());
    }

    @Override
    public final void setNotificationId(@IntRange(from = 1) final long notificationId) {
        if (notificationId < 1) {
            throw new IllegalArgumentException("notificationId should be positive: " + notificationId);
        }
        this.notificationId = notificationId;
    }

    public class GetFirmwareInfoSubscriber implements MaybeUseCase2.Subscriber {

        @Override
        @SuppressWarnings("unchecked")
        public final void onSuccess(final Object result) {
            // The result must be a Pair whose first value is the date string and whose second is
            // the FirmwareInfo. Any other type throws ClassCastException.
            final Pair<String, FirmwareInfo> time = (Pair<String, FirmwareInfo>) result;
            if (isAlive()) {
                FirmwareInfo firmwareInfo = time.getSecond();
                getView().hideProgress();
                getView().showFirmwareInfo(firmwareInfo.getTitle(),
                        firmwareInfo.getDescription(), time.getFirst(), firmwareInfo.getSoftVersion());
            }

        }

        @Override
        public final void onError(@NonNull final Throwable e) {
            // Logged even when the view is gone, so failures are recorded after the screen closes.
            Logger.error(LogScopes.notificationScope, "FirmwareInfoPresenter", "Fail to load firmware info", e);
            if (isAlive()) {
                // The handler turns the raw failure into a throwable whose message is fit for
                // display.
                final Throwable handledError = errorHandler.handleError(e);
                final FirmwareInfoContract.View view = getView();
                view.hideProgress();
                view.showErrorMessage(handledError.getMessage());
            }
        }
    }
}
