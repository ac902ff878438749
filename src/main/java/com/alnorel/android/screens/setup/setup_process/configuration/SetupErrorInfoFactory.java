/*
 * Builds display-ready setup errors for one fixed step, taking the icon and texts from app
 * resources through the stored context.
 */
package com.alnorel.android.screens.setup.setup_process.configuration;

import android.content.Context;
import androidx.annotation.NonNull;

import com.alnorel.android.R;

public class SetupErrorInfoFactory {

    private final Context context;
    private final SetupStep setupStep;

    public SetupErrorInfoFactory(@NonNull Context context, @NonNull SetupStep setupStep) {
        this.context = context;
        this.setupStep = setupStep;
    }

    /**
     * Ошибка типа Unknown с иконкой и заголовком - Oh bummer
     *
     * @return Ошибку - Oh bummer
     */
    public final SetupErrorFullInfo createUnknownErrorInfo() {

        // Both strings must resolve to non-empty text, or SetupErrorFullInfo.create throws.
        return SetupErrorFullInfo.create(
                R.drawable.ic_oh_bummer,
                context.getString(R.string.setup_error_oh_bummer_title),
                context.getString(R.string.setup_error_unknown),
                SetupError.ERROR_UNKNOWN,
                setupStep
        );
    }
}
