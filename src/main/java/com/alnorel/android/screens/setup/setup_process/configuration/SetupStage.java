package com.alnorel.android.screens.setup.setup_process.configuration;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

/**
 * Для того чтобы повлиять на старт пошаговой настройки Петкуба, можно пользоваться этим классом.
 * Для этого необходимо указать ттип SetupStage класс {@link SetupInfo}
 */
public enum SetupStage {

    /**
     * Старт с первого шага, поддерживает подключение по BT и Wi-Fi
     */
    FROM_BEGIN(SetupStep.STEP1, AlnorelConnectionType.BT, AlnorelConnectionType.WIFI),

    /**
     * Старт с третьего шага, поддерживает только подключение по Wi-Fi
     */
    FROM_STEP3(SetupStep.STEP3, AlnorelConnectionType.WIFI),
    ;

    private final SetupStep setupStep;
    private final AlnorelConnectionType[] alnorelConnectionTypes;

    SetupStage(@NonNull final SetupStep setupStep,
               @NonNull final AlnorelConnectionType... alnorelConnectionTypes) {

        if (setupStep == null) {
            throw new IllegalArgumentException("SetupStep can't be null");
        }

        // At least one connection type is required, or the enum fails to load.
        if (alnorelConnectionTypes.length == 0) {
            throw new IllegalArgumentException("Connectivity types array can't be null or empty");
        }

        this.setupStep = setupStep;
        this.alnorelConnectionTypes = alnorelConnectionTypes;
    }

    /**
     * Возвращает какой шаг флоу будет выполнен первым при запуске процесса настройки Петкуба
     *
     * @return Шаг
     */
    public final SetupStep getSetupStep() {
        return setupStep;
    }

    /**
     * Returns the stored array itself, not a copy, and it is shared by every user of this
     * constant.
     */
    public final AlnorelConnectionType[] getAlnorelConnectionTypes() {
        return alnorelConnectionTypes;
    }

    public final List<AlnorelConnectionType> getConnectionTypesList() {
        // This is a fixed-size view over the same array; add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(alnorelConnectionTypes);
    }
}
