/*
 * Describes one setup failure along with what a screen needs to show it: an icon, title, message,
 * the failing step and the error type. Two factories build it. The short form carries only the
 * error and step, leaving the icon 0 and both texts empty, while the full form requires non-empty
 * texts. isErrorShouldDisplay tells the two apart by the message. Instances cross Android
 * components as Parcelables, so the write and read order must stay aligned.
 */
package com.alnorel.android.screens.setup.setup_process.configuration;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import android.text.TextUtils;

/**
 * Класс описывающий ошибку в процессе настройки со всеми необходимыми атрибутами,
 * для отображения (иконка, заголовок и пр).
 */
public class SetupErrorFullInfo implements Parcelable {

    @DrawableRes
    private final int mIconError;
    private final String mErrorTitle;
    private final String mErrorMessage;
    private final SetupStep mSetupStep;
    private final SetupError mSetupError;

    /**
     * Short form for errors with nothing to show. Because its message is empty,
     * isErrorShouldDisplay returns false for the result.
     */
    public static SetupErrorFullInfo create(@NonNull SetupError error,
                                            @NonNull SetupStep setupStep) {
        if (error == null) {
            throw new IllegalArgumentException("SetupError can't be null");
        }

        if (setupStep == null) {
            throw new IllegalArgumentException("SetupStep can't be null");
        }

        return new SetupErrorFullInfo(
                error,
                setupStep
        );
    }

    public static SetupErrorFullInfo create(@DrawableRes int iconError,
                                            @NonNull String errorTitle,
                                            @NonNull String errorMessage,
                                            @NonNull SetupError setupError,
                                            @NonNull SetupStep setupStep) {
        // TextUtils.isEmpty rejects both null and "", so a blank title or message fails here as
        // well as a null one.
        if (TextUtils.isEmpty(errorTitle)) {
            throw new IllegalArgumentException("Error title can't be null");
        }

        if (TextUtils.isEmpty(errorMessage)) {
            throw new IllegalArgumentException("Error message can't be null");
        }

        if (setupError == null) {
            throw new IllegalArgumentException("SetupError can't be null");
        }

        if (setupStep == null) {
            throw new IllegalArgumentException("SetupStep can't be null");
        }

        return new SetupErrorFullInfo(
                iconError,
                errorTitle,
                errorMessage,
                setupError,
                setupStep
        );
    }

    /**
     * Repeats the factory checks, so every construction path rejects null arguments, including
     * calls made directly inside this class.
     */
    private SetupErrorFullInfo(@NonNull SetupError setupError, @NonNull SetupStep setupStep) {
        if (setupError == null) {
            throw new IllegalArgumentException("SetupError can't be null");
        }

        if (setupStep == null) {
            throw new IllegalArgumentException("SetupStep can't be null");
        }

        // Empty texts rather than null keep the getters non-null and make SetupErrorSerializer
        // write "" instead of JSON null.
        this.mIconError = 0;
        this.mErrorTitle = "";
        this.mErrorMessage = "";
        this.mSetupError = setupError;
        this.mSetupStep = setupStep;
    }

    private SetupErrorFullInfo(@DrawableRes int iconError,
                               @NonNull String errorTitle,
                               @NonNull String errorMessage,
                               @NonNull SetupError setupError,
                               @NonNull SetupStep setupStep) {
        if (TextUtils.isEmpty(errorTitle)) {
            throw new IllegalArgumentException("Error title can't be null");
        }

        if (TextUtils.isEmpty(errorMessage)) {
            throw new IllegalArgumentException("Error message can't be null");
        }

        if (setupError == null) {
            throw new IllegalArgumentException("SetupError can't be null");
        }

        if (setupStep == null) {
            throw new IllegalArgumentException("SetupStep can't be null");
        }

        this.mIconError = iconError;
        this.mErrorTitle = errorTitle;
        this.mErrorMessage = errorMessage;
        this.mSetupError = setupError;
        this.mSetupStep = setupStep;
    }

    @DrawableRes
    public int getIconError() {
        return mIconError;
    }

    public String getErrorTitle() {
        return mErrorTitle;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public SetupStep getSetupStep() {
        return mSetupStep;
    }

    public SetupError getSetupError() {
        return mSetupError;
    }

    /**
     * Only errors built with a non-empty message are shown, so the short-form factory always
     * yields false.
     */
    public boolean isErrorShouldDisplay() {
        return !TextUtils.isEmpty(mErrorMessage);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: icon, title, message,
     * error, step. Reordering either side mixes up the fields or breaks the enum casts.
     */
    protected SetupErrorFullInfo(Parcel in) {
        mIconError = in.readInt();
        mErrorTitle = in.readString();
        mErrorMessage = in.readString();
        mSetupError = (SetupError) in.readSerializable();
        mSetupStep = (SetupStep) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIconError);
        dest.writeString(mErrorTitle);
        dest.writeString(mErrorMessage);
        // The enums go through Java serialization, which restores them by constant name.
        dest.writeSerializable(mSetupError);
        dest.writeSerializable(mSetupStep);
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel, which is why nothing in
     * the code refers to it.
     */
    @SuppressWarnings("unused")
    public static final Creator<SetupErrorFullInfo> CREATOR = new Creator<SetupErrorFullInfo>() {
        @Override
        public SetupErrorFullInfo createFromParcel(Parcel in) {
            return new SetupErrorFullInfo(in);
        }

        @Override
        public SetupErrorFullInfo[] newArray(int size) {
            return new SetupErrorFullInfo[size];
        }
    };
}
