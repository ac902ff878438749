/*
 * Defines the two sides of the auto-shoot settings screen. The view displays the schedule, the
 * scheduling switch, the serving count, the flinging level and errors. The presenter loads
 * settings for a cube and receives each user change. The declared ranges are cube id at least 1,
 * serving count 0 to 4, flinging level 0 to 2, hour 0 to 23 and minute 0 to 59.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.model.AutoshootScheduleItemModel;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;

import java.util.Set;

public interface AutoShootSettingsContract {

    interface View extends ErrorHandlingView, RetriableView {

        void showSchedule(@NonNull Set<AutoshootScheduleItemModel> scheduleItemModels);

        void setTreatSchedulingChecked(boolean treatSchedulingChecked);

        void showServingCount(@IntRange(from = 0, to = 4) int treatServingCount, int max);

        void showTreatFlingingLevel(@IntRange(from = 0, to = 2) int treatFlingingLevel, int max);

        @Override
        void showErrorMessage(@NonNull String message);

        void showErrorLoadingSettingsWithRetry(@NonNull String message);
    }

    interface Presenter extends IPresenter<View> {

        /**
         * The activity calls this with the restored id before it calls setView and loadSettings.
         */
        void loadCubeSettings(@IntRange(from = 1) long cubeId);

        void loadSettings();

        void onTreatSchedulingToggled(boolean checked);

        /**
         * Receives the affected schedule item as it stands, plus the toggled day and its new
         * state.
         */
        void onWeekDayChanged(@NonNull AutoshootScheduleItemModel updatedScheduleItem, int weekDay, boolean checked);

        void onServingCountChanged(@IntRange(from = 0, to = 4) int servingCount);

        void onTreatFlingingChanged(@IntRange(from = 0, to = 2) int flingingLevel);

        void onScheduleItemDeleted(@NonNull AutoshootScheduleItemModel autoShootSettings);

        /**
         * TimePickerDialog reports hourOfDay as 0 to 23 even when the dialog displays 12-hour
         * time.
         */
        void onTimeSet(@IntRange(from = 0, to = 23) int hourOfDay,
                                  @IntRange(from = 0, to = 59) int minute);
    }

}
