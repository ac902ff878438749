/*
 * Shows and edits one cube's auto-shoot settings: an on/off toggle, a list of scheduled times with
 * week days, a flinging power and a serving count. loadCubeSettings must first store the cube id.
 * loadSettings then fetches the settings into both loadedSettings and pendingSettings. Each user
 * change rebuilds pendingSettings and passes it to dispatchUpdate, which tags the request with a
 * rising id and a bitmask of the view sections to redraw. When a response arrives, only the latest
 * request replaces both copies; on error the latest request rolls pendingSettings back to
 * loadedSettings, and the flagged sections are redrawn from loadedSettings.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.common.old.TimestampHelper;
import com.alnorel.android.model.AutoshootScheduleItemModel;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.model.WeekDays;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.rx.SingleUseCase2;
import com.alnorel.android.screens.sharing.CubeSettingsUseCase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

class AutoShootSettingsPresenter
        extends BasePresenter<AutoShootSettingsContract.View>
        implements AutoShootSettingsContract.Presenter {

    private static final String TAG = "AutoShootSettingsPresenter";

    /**
     * Each bit stands for one view section, so ORed values let one update redraw several sections.
     * For example, 9 means toggle plus schedule.
     */
    private static final int FLAG_APPLY_TOGGLE = 1;
    private static final int FLAG_APPLY_SERVING = 2;
    private static final int FLAG_APPLY_FLINGING = 4;
    private static final int FLAG_APPLY_SCHEDULE = 8;

    private final Context context;

    private final CubeSettingsUseCase cubeSettingsUseCase;
    private final UpdateAutoShootSettingsUseCase updateSettingsUseCase;

    private final AutoShootSettingsErrorHandler errorHandler;

    /**
     * loadedSettings holds the last settings the use cases returned. pendingSettings holds edits
     * that have been sent but not yet confirmed. Load and each latest successful update set both
     * to the same model.
     */
    private CubeSettingsModel loadedSettings;
    /**
     * Every edit builds on pendingSettings rather than loadedSettings, so quick successive changes
     * add up before any response arrives.
     */
    private CubeSettingsModel pendingSettings;

    private long cubeId;

    /**
     * Id of the most recently dispatched update. Responses whose id differs from it are treated as
     * superseded.
     */
    private long requestCounter = 0;
    /**
     * Initial subscriber with id 0 and flags 0, so the first dispatchUpdate merges its flag with
     * nothing.
     */
    private UpdateSettingsSubscriber updateSubscriber = new UpdateSettingsSubscriber(0, 0);

    AutoShootSettingsPresenter(@NonNull Context context,
                               @NonNull CubeSettingsUseCase cubeSettingsUseCase,
                               @NonNull UpdateAutoShootSettingsUseCase updateSettingsUseCase,
                               @NonNull AutoShootSettingsErrorHandler errorHandler) {
        this.context = context;
        this.cubeSettingsUseCase = cubeSettingsUseCase;
        this.updateSettingsUseCase = updateSettingsUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public void loadCubeSettings(@IntRange(from = 1) long cubeId) {
        // The range check runs at run time because @IntRange is only checked by lint; ids below 1
        // are rejected.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be null");
        }
        // Only stores the id and fetches nothing. It must run before loadSettings and before any
        // edit, or those calls use cubeId 0.
        this.cubeId = cubeId;
    }

    @Override
    public void loadSettings() {
        getView().showProgress();
        // Disposes the previous load, then sets the cube id and starts a new load whose result
        // goes to LoadCubeSettingsSubscriber.
        this.cubeSettingsUseCase.dispose();
        this.cubeSettingsUseCase.setCubeId(cubeId);
        this.cubeSettingsUseCase.execute2(new LoadCubeSettingsSubscriber());
    }

    @Override
    public void destroy() {
        // Both use cases are disposed before the base presenter tears down.
        cubeSettingsUseCase.dispose();
        updateSettingsUseCase.dispose();
        super.destroy();
    }

    @Override
    public void onWeekDayChanged(@NonNull AutoshootScheduleItemModel autoshootScheduleItemModel, int weekDay, boolean checked) {
        if (autoshootScheduleItemModel == null) {
            throw new NullPointerException("updateScheduleItemWeekDays() autoshootScheduleItemModel shouldn't be null");
        }

        // The stored item is looked up in pendingSettings by UTC time. An item not present there
        // throws instead of being added.
        final AutoshootScheduleItemModel prevScheduleItem = findMatchingScheduleItem(autoshootScheduleItemModel);
        if (prevScheduleItem == null) {
            throw new IllegalArgumentException("prevScheduleItem shouldn't be null");
        }

        // Copies the stored item with one week day changed; setDayChecked defines what weekDay
        // means.
        final AutoshootScheduleItemModel newScheduleItem =
                prevScheduleItem.buildUpon().setDayChecked(weekDay, checked).build();

        PlottLogger.info(TAG, "updateScheduleItemWeekDays: " + newScheduleItem.getUtcTime() + " " + newScheduleItem.getWeekDays());

        // The rebuilt item goes through addScheduleItemModels; how an item with an existing UTC
        // time is merged is left to that builder.
        pendingSettings =
                pendingSettings.buildUpon()
                        .addScheduleItemModels(newScheduleItem)
                        .build();

        dispatchUpdate(FLAG_APPLY_SCHEDULE);
    }

    @Override
    public void onScheduleItemDeleted(@NonNull AutoshootScheduleItemModel scheduleItemModel) {
        if (scheduleItemModel == null) {
            throw new IllegalArgumentException("scheduleItemModel can't be null");
        }

        PlottLogger.debug(TAG, "removeScheduleItem: " + scheduleItemModel.getUtcTime() + " " + scheduleItemModel.getWeekDays());

        pendingSettings =
                pendingSettings.buildUpon()
                        .removeScheduleItemModels(scheduleItemModel)
                        .build();

        dispatchUpdate(FLAG_APPLY_SCHEDULE);
    }

    @Override
    public void onTreatSchedulingToggled(boolean treatSchedulingState) {
        PlottLogger.info(TAG, "toggleTreatScheduling: " + treatSchedulingState);

        pendingSettings =
                pendingSettings.buildUpon()
                        .setAutoShootEnabled(treatSchedulingState)
                        .build();

        dispatchUpdate(FLAG_APPLY_TOGGLE);
    }

    @Override
    public void onTimeSet(@IntRange(from = 0, to = 23) int hourOfDay,
                                   @IntRange(from = 0, to = 59) int minute) {
        // These run-time checks back the @IntRange hints, which lint alone enforces.
        if (hourOfDay < 0 || hourOfDay > 23) {
            throw new IllegalArgumentException("Invalid hours: " + hourOfDay);
        }

        if (minute < 0 || minute > 59) {
            throw new IllegalArgumentException("Invalid minutes: " + minute);
        }

        final Date scheduleItemTime = AutoshootScheduleItemModel.createScheduleTime(hourOfDay, minute);
        PlottLogger.info(TAG, "scheduleItemTime: " + scheduleItemTime);

        // The duplicate check compares exact milliseconds of localized time against
        // loadedSettings, the confirmed copy.
        final boolean isScheduleAlreadyLoaded = hasScheduleAtTime(scheduleItemTime);
        if (isScheduleAlreadyLoaded) {
            getView().showErrorMessage(context.getString(R.string.camera_settings_error_empty_autoshoot_schedule_allowed));
            return;
        }

        final Date utcTime = TimestampHelper.normalizeDateTimeZone(scheduleItemTime);
        PlottLogger.info(TAG, "utcTime: " + utcTime);
        // A null result means the time could not be converted to UTC. The error shows a "failed to
        // set time" message that wraps a parse-failure message.
        if (utcTime == null) {
            getView().showErrorMessage(context.getString(R.string.camera_settings_error_failed_to_set_autoshoot_time,
                    context.getString(R.string.camera_settings_error_failed_to_parse_time)));
            return;
        }

        PlottLogger.info(TAG, "addNewScheduleItem: " + hourOfDay + ":" + minute);

        // A new item starts with every week day checked and keeps both its UTC time and its local
        // time.
        final AutoshootScheduleItemModel scheduleItem = new AutoshootScheduleItemModel(
                WeekDays.createAllCheckedWeekDays(), utcTime, scheduleItemTime);
        pendingSettings =
                pendingSettings.buildUpon()
                        .addScheduleItemModels(scheduleItem)
                        .build();

        dispatchUpdate(FLAG_APPLY_SCHEDULE);
    }

    @Override
    public void onTreatFlingingChanged(@IntRange(from = 0, to = 2) int flingingLevel) {
        PlottLogger.info(TAG, "updateTreatFlingingPower: " + flingingLevel);

        // Each flinging level adds 33 to the auto-shoot power
        final int power = (flingingLevel + 1) * 33;

        // Worked values: level 0 gives 33, level 1 gives 66 and level 2 gives 99; renderFlingPower
        // reverses this, for example 99 / 33 - 1 = 2.
        pendingSettings =
                pendingSettings.buildUpon()
                        .setAutoShootPower(power)
                        .build();

        dispatchUpdate(FLAG_APPLY_FLINGING);
    }

    @Override
    public void onServingCountChanged(@IntRange(from = 0, to = 4) int servingCount) {
        PlottLogger.info(TAG, "updateServingCount: " + servingCount);

        // The view's 0..4 index is stored as a count of 1..5; renderServingCount subtracts 1
        // again.
        pendingSettings =
                pendingSettings.buildUpon()
                        .setAutoShootCount(servingCount + 1)
                        .build();

        dispatchUpdate(FLAG_APPLY_SERVING);
    }

    private void renderScheduleItems() {
        // Draws from loadedSettings, so the list shows confirmed items only.
        getView().showSchedule(loadedSettings.getScheduleItemModels());
    }

    /**
     * Merges the new flag with those of the current subscriber, which still holds the flags of an
     * update not yet answered. Example: a toggle sends id 1 with flags 1, and a serving change
     * before the reply sends id 2 with flags 1|2 = 3. The reply to id 1 is then ignored, and id 2
     * redraws both sections.
     */
    private void dispatchUpdate(@UpdateViewFlags int flag) {
        final long id = requestCounter + 1;
        final int dispatchFlags = updateSubscriber.getFlags() | flag;
        PlottLogger.debug(TAG, "Execute with flag=" + dispatchFlags + " id=" + id);
        requestCounter = id;
        this.updateSubscriber = new UpdateSettingsSubscriber(id, dispatchFlags);
        // The previous update is disposed before the new one runs. The whole of pendingSettings is
        // sent, not only the changed field.
        updateSettingsUseCase.dispose();
        updateSettingsUseCase.updateSettings(cubeId, pendingSettings);
        updateSettingsUseCase.execute2(updateSubscriber);
    }

    private void refreshView() {
        // All four sections are redrawn only while the view is still attached.
        if (isAlive()) {
            renderAutoShootToggle();
            renderScheduleItems();
            renderFlingPower();
            renderServingCount();
        }
    }

    private AutoshootScheduleItemModel findMatchingScheduleItem(@NonNull AutoshootScheduleItemModel scheduleItem) {
        for (AutoshootScheduleItemModel item : pendingSettings.getScheduleItemModels()) {
            // Items match on Date.equals of their UTC times.
            if (item.getUtcTime().equals(scheduleItem.getUtcTime())) {
                return item;
            }
        }
        return null;
    }

    private boolean hasScheduleAtTime(@NonNull Date time) {
        final long timeMillis = time.getTime();
        for (AutoshootScheduleItemModel item : loadedSettings.getScheduleItemModels()) {
            if (item.getLocalizedTime().getTime() == timeMillis) {
                return true;
            }
        }
        return false;
    }

    private void renderAutoShootToggle() {
        if (!isAlive()) return;
        if (loadedSettings == null) {
            // Throws if settings have not been loaded yet.
            throw new IllegalArgumentException("mCubeSettingsModel shouldn't be null");
        }
        getView().setTreatSchedulingChecked(loadedSettings.isAutoShootEnabled());
    }

    private void renderServingCount() {
        if (!isAlive()) return;
        // Example: a stored count of 3 shows index 2. Counts below 1 clamp to index 0, and 4 is
        // passed as the highest index.
        int count = loadedSettings.getAutoShootCount() - 1;
        if (count < 0) {
            count = 0;
        }
        getView().showServingCount(count, 4);
    }

    private void renderFlingPower() {
        if (!isAlive()) return;
        // Integer division: power 66 gives 2 - 1 = 1, power 50 gives 1 - 1 = 0, and any power
        // below 33 gives -1, which clamps to 0. The highest level passed is 2.
        int level = loadedSettings.getAutoShootPower() / 33 - 1;
        if (level < 0) {
            level = 0;
        }
        getView().showTreatFlingingLevel(level, 2);
    }

    /**
     * Redraws only the sections whose bits are set in flags.
     */
    private void updateView(@UpdateViewFlags int flags) {
        PlottLogger.debug(TAG, "Update view: flag=" + flags);
        if ((flags & FLAG_APPLY_TOGGLE) > 0) {
            renderAutoShootToggle();
        }

        if ((flags & FLAG_APPLY_SCHEDULE) > 0) {
            renderScheduleItems();
        }

        if ((flags & FLAG_APPLY_FLINGING) > 0) {
            renderFlingPower();
        }

        if ((flags & FLAG_APPLY_SERVING) > 0) {
            renderServingCount();
        }
    }

    /**
     * Receives the initial fetch and seeds both settings copies, or offers a retry on failure.
     */
    private class LoadCubeSettingsSubscriber implements SingleUseCase2.Subscriber<CubeSettingsModel> {

        @Override
        public void onSuccess(CubeSettingsModel cubeSettingsModel) {
            if (isAlive()) {
                // Both fields point to the same model, so the first edit starts from the loaded
                // state.
                loadedSettings = cubeSettingsModel;
                pendingSettings = cubeSettingsModel;
                getView().hideProgress();
                refreshView();
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            final String errorMessage = "Fail to load cube settings";
            // Logs even after the view is gone. errorHandler turns the error into the one whose
            // message is shown with the retry option.
            PlottLogger.errorWithThrowable(TAG, new IllegalStateException(errorMessage, e), errorMessage);
            if (isAlive()) {
                e = errorHandler.handleError(e);
                final AutoShootSettingsContract.View view = getView();
                view.hideProgress();
                view.showErrorLoadingSettingsWithRetry(e.getMessage());
            }
        }
    }

    /**
     * Each dispatch creates one of these, holding that request's id and the flags merged so far.
     * The next dispatchUpdate reads those flags to merge them.
     */
    private class UpdateSettingsSubscriber implements SingleUseCase2.Subscriber<CubeSettingsModel> {
        private final long requestId;
        private int flags;

        int getFlags() {
            return flags;
        }

        @Override
        public void onSuccess(CubeSettingsModel cubeSettingsModel) {
            PlottLogger.info(TAG, "New settings: " + flags + " id=" + requestId);

            // Only the latest request may update the view
            if (isAlive() && requestId == requestCounter) {
                // A superseded response changes nothing here, because its flags were already
                // copied into the newer subscriber.
                loadedSettings = cubeSettingsModel;
                pendingSettings = cubeSettingsModel;
                updateView(flags);
                // Flags are cleared after redrawing, so a later dispatch does not merge sections
                // that have already been drawn.
                flags = 0;
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "Failed to update auto-shoot schedule item");
            if (isAlive()) {
                e = errorHandler.handleError(e);
                getView().showErrorMessage(e.getMessage());
                // Only the latest request rolls pendingSettings back. The flagged sections are
                // redrawn from loadedSettings either way, so the view returns to the confirmed
                // values.
                if (requestId == requestCounter) {
                    pendingSettings = loadedSettings;
                }
                updateView(flags);
                flags = 0;
            }
        }

        private UpdateSettingsSubscriber(long requestId, int flags) {
            this.requestId = requestId;
            this.flags = flags;
        }
    }

    /**
     * SOURCE retention with flag = true lets lint accept ORed combinations of the four constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(
            flag = true,
            value = {
                    FLAG_APPLY_TOGGLE,
                    FLAG_APPLY_SERVING,
                    FLAG_APPLY_FLINGING,
                    FLAG_APPLY_SCHEDULE
            }
    )
    private @interface UpdateViewFlags {}
}
