/*
 * Groups checked exceptions that name why a location-related lookup failed; none of them carries a
 * message or cause.
 */
package com.alnorel.android.helpers;

public class LocationUtils {

    public static class NoPermissionsException extends Exception {
    }

    public static class LastCountryNotAvailableException extends Exception {
        /**
         * Package-private constructor, so only code in this package can create this exception.
         */
        LastCountryNotAvailableException() {
        }
    }

    public static class LocationNotAvailableException extends Exception {
    }

    public static class GeocoderNotAvailableException extends Exception {
    }

}
