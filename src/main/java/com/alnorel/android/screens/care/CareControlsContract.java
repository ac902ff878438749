/*
 * Defines the two-way contract for the care-controls screen: the presenter is first initialized
 * with a positive cube id and the current settings, then reports the mode and id and pushes mode
 * changes, while the view only renders a mode and inherits error display.
 */
package com.alnorel.android.screens.care;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.core.network.entity.care.CareModeType;
import com.alnorel.android.core.network.entity.care.CareSettings;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

public class CareControlsContract {

    public interface Presenter extends IPresenter<View> {

        void initialize(@IntRange(from = 1) long cubeId, @NonNull CareSettings settings);

        CareModeType getCareMode();

        @IntRange(from = 1)
        long getCubeId();

        void updateCareMode(@NonNull CareModeType type);
    }

    public interface View extends ErrorHandlingView {

        void showCareMode(@NonNull CareModeType mode);
    }
}
