/*
 * Maps setup error codes to support article URLs, optionally per device type, and names each
 * device type in the form the API expects. Each ErrorCode carries the numeric code sent in
 * requests and one or more device and URL pairs, where a null device marks an entry that is not
 * tied to a device.
 */
package com.alnorel.android.faq;

import org.apache.commons.lang3.tuple.ImmutablePair;

public class FAQConstants {

    /**
     * apiName is the string sent as device_type in a help request.
     */
    public enum DeviceType {
        CAMERA         ("alnorel_camera"),
        PLAY           ("alnorel_play"),
        BITES          ("alnorel_bites"),
        PLAY_2         ("alnorel_play_2"),
        BITES_2        ("alnorel_bites_2");


        final String apiName;

        DeviceType(String apiName) {
            this.apiName = apiName;
        }
    }

    /**
     * Codes run from 1 to 11 in declaration order, and several codes share an article, for example
     * NO_INTERNET_CONNECTION and NO_CLOUD_CONNECTION.
     */
    public enum ErrorCode {
        OH_BUMMER(1, new ImmutablePair<DeviceType, String>(null,
                "https://vendor.example/support/article/oh-bummer-setup-error/")),
        NOT_BLINKING_GREEN(2, new ImmutablePair<DeviceType, String>(null,
                "https://vendor.example/support/article/led-doesnt-turn-pulsing-green/")),
        NO_DEVICE_FOUND(3, new ImmutablePair<DeviceType, String>(null,
                "https://vendor.example/support/article/led-doesnt-turn-pulsing-green/")),
        /**
         * Holds two device-specific pairs, one for PLAY and one for BITES, and no pair with a null
         * device.
         */
        DIDNT_FIND_YOUR_DEVICE(4, new ImmutablePair<DeviceType, String>(DeviceType.PLAY,
                "https://vendor.example/support/article/play-cannot-be-found-by-setup/"),
                new ImmutablePair<DeviceType, String>(DeviceType.BITES,
                        "https://vendor.example/support/article/bites-cannot-be-found-by-setup/")),
        NETWORK_5GHZ_NOT_SUPPORTED(5, new ImmutablePair<DeviceType, String>(null,
                "https://vendor.example/support/article/i-dont-see-my-home-wi-fi/")),
        /**
         * Holds three device entries, for PLAY, BITES and CAMERA; the other device types have no
         * entry here.
         */
        COULD_NOT_CONNECT_TO_THE_ROUTER(6, new ImmutablePair<DeviceType, String>(DeviceType.PLAY,
                "https://vendor.example/support/article/play-led-yellow-not-white/"),
                new ImmutablePair<DeviceType, String>(DeviceType.BITES, "https://vendor.example/support/article/bites-led-yellow-not-white/"),
                new ImmutablePair<DeviceType, String>(DeviceType.CAMERA, "https://vendor.example/support/article/camera-led-yellow-not-white/")),
        INCORRECT_PASSWORD(7, new ImmutablePair<DeviceType, String>(null,
                "https://vendor.example/support/article/incorrect-wifi-password/")),
        CANT_REGISTER_ON_NETWORK(8, new ImmutablePair<DeviceType, String>(null,
                "https://vendor.example/support/article/cant-register-on-wi-fi/")),
        NO_INTERNET_CONNECTION(9, new ImmutablePair<DeviceType, String>(null,
                "https://vendor.example/support/article/device-ports/")),
        NO_CLOUD_CONNECTION(10, new ImmutablePair<DeviceType, String>(null,
                "https://vendor.example/support/article/device-ports/")),
        PURE_NETWORK_CONDITION(11, new ImmutablePair<DeviceType, String>(null,
                "https://vendor.example/support/article/poor-network-conditions/"));

        /**
         * This numeric value is sent as the request code; it is set explicitly, not taken from the
         * ordinal, though it equals ordinal plus one in the current list.
         */
        final int code;
        /**
         * Holds the varargs pairs in declaration order; a code with one generic article has a
         * single pair whose left value is null.
         */
        private final ImmutablePair<DeviceType, String>[] deviceUrls;

        ErrorCode(int code, ImmutablePair<DeviceType, String>... deviceUrls) {
            this.code = code;
            this.deviceUrls = deviceUrls;
        }

    }
}
