/*
 * Holds one setup failure: error kind, step, cause, and an optional icon, title and message for
 * display. Two factories build it. create demands a non-empty title and message, while
 * createFromError leaves the icon at 0 and both strings empty, which hasMessage then reports as
 * false. It moves between Android components as a Parcelable, writing its fields in a fixed order
 * that the Parcel constructor reads back in the same order, and getCauseChain flattens the
 * throwable's cause chain into one line.
 */
package com.alnorel.android.setup.screens.setup.configuration;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class SetupErrorFullInfo implements Parcelable {

    @DrawableRes
    private final int iconRes;
    private final String title;
    private final String message;
    private final SetupError error;
    private final SetupStep step;
    private final Throwable throwable;

    private SetupErrorFullInfo(@NonNull SetupError error,
                               @NonNull SetupStep step,
                               @NonNull Throwable throwable) {
        if (error == null) {
            throw new IllegalArgumentException("SetupError can't be null");
        }
        if (step == null) {
            throw new IllegalArgumentException("SetupStep can't be null");
        }
        if (throwable == null) {
            throw new IllegalArgumentException("errorThrowable can't be null");
        }

        // Zero and empty strings mark the short form; callers can test hasMessage before showing
        // the title and message.
        iconRes = 0;
        title = "";
        message = "";
        this.error = error;
        this.step = step;
        this.throwable = throwable;
    }

    private SetupErrorFullInfo(@DrawableRes int iconRes,
                               @NonNull String title,
                               @NonNull String message,
                               @NonNull SetupError error,
                               @NonNull SetupStep step,
                               @NonNull Throwable throwable) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both are rejected.
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Error title can't be null");
        }
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("Error message can't be null");
        }
        if (error == null) {
            throw new IllegalArgumentException("SetupError can't be null");
        }
        if (step == null) {
            throw new IllegalArgumentException("SetupStep can't be null");
        }
        if (throwable == null) {
            throw new IllegalArgumentException("errorThrowable can't be null");
        }

        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
        this.error = error;
        this.step = step;
        this.throwable = throwable;
    }

    public static SetupErrorFullInfo create(@DrawableRes int iconRes,
                                            @NonNull String title,
                                            @NonNull String message,
                                            @NonNull SetupError error,
                                            @NonNull SetupStep step,
                                            @NonNull Throwable throwable) {
        return new SetupErrorFullInfo(iconRes, title, message, error, step, throwable);
    }

    public static SetupErrorFullInfo createFromError(@NonNull SetupError error,
                                                     @NonNull SetupStep step,
                                                     @NonNull Throwable throwable) {
        // These checks repeat the constructor's, so a null fails with the same message whichever
        // entry point is used.
        if (error == null) {
            throw new IllegalArgumentException("SetupError can't be null");
        }
        if (step == null) {
            throw new IllegalArgumentException("SetupStep can't be null");
        }
        if (throwable == null) {
            throw new IllegalArgumentException("errorThrowable can't be null");
        }
        return new SetupErrorFullInfo(error, step, throwable);
    }

    /**
     * Follows getCause links from the stored throwable, writing SimpleName:message for each level
     * and joining them with " | ". Example: an IOException with message "x" caused by a
     * SocketTimeoutException with message "y" gives "IOException:x | SocketTimeoutException:y". A
     * null message shows as "null" because StringBuilder.append prints a null String that way.
     */
    public String getCauseChain() {
        if (this.throwable == null) {
            return "N/A";
        }
        Throwable err = this.throwable;
        StringBuilder str = new StringBuilder();
        do {
            str.append(err.getClass().getSimpleName())
                    .append(':')
                    .append(err.getMessage());
            err = err.getCause();
            // The separator is added only when another level follows, so the output has no
            // trailing " | ".
            if (err != null) {
                str.append(" | ");
            }
        } while (err != null);
        return str.toString();
    }

    @NonNull
    public String getMessage() {
        return this.message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public String getTitle() {
        return this.title;
    }

    @DrawableRes
    public int getIconRes() {
        return this.iconRes;
    }

    @NonNull
    public SetupError getError() {
        return this.error;
    }

    @NonNull
    public SetupStep getStep() {
        return this.step;
    }

    public boolean hasMessage() {
        return !TextUtils.isEmpty(this.message);
    }

    /**
     * The field order here is the wire format; the Parcel constructor must read the same fields in
     * the same order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iconRes);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeSerializable(this.error);
        dest.writeSerializable(this.step);
        // The throwable and both enums are written with Java serialization rather than as
        // Parcelables.
        dest.writeSerializable(this.throwable);
    }

    /**
     * Reads back what writeToParcel wrote without the null and emptiness checks the other
     * constructors apply, so a short-form instance comes back with empty title and message.
     */
    protected SetupErrorFullInfo(Parcel in) {
        this.iconRes = in.readInt();
        this.title = in.readString();
        this.message = in.readString();
        this.error = (SetupError) in.readSerializable();
        this.step = (SetupStep) in.readSerializable();
        this.throwable = (Throwable) in.readSerializable();
    }

    public static final Parcelable.Creator<SetupErrorFullInfo> CREATOR = new Parcelable.Creator<SetupErrorFullInfo>() {
        @Override
        public SetupErrorFullInfo createFromParcel(Parcel source) {
            return new SetupErrorFullInfo(source);
        }

        @Override
        public SetupErrorFullInfo[] newArray(int size) {
            return new SetupErrorFullInfo[size];
        }
    };
}
