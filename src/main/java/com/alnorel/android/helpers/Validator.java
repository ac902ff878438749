package com.alnorel.android.helpers;

/**
 * @deprecated Consider using standard Objects.requireNonNull() instead
 */
@Deprecated
public final class Validator {

    /**
     * The constructor always throws, so the class is used only through its static method, even
     * from within this package.
     */
    Validator() {
        throw new UnsupportedOperationException();
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     * If the argument is null {@code IllegalArgumentException} is thrown.
     *
     * @param reference any object reference.
     * @param errorMessage is error message to short description.
     *
     * @throws IllegalArgumentException if {@code reference} is null.
     */
    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
}
