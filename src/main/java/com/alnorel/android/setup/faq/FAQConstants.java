package com.alnorel.android.setup.faq;

import androidx.annotation.Nullable;

/**
 * The help topics that setup and support screens send to the FAQ endpoint, and the device types
 * the articles are written for.
 */
public class FAQConstants {

    /**
     * apiName is the value sent as device_type in FAQRequest.
     */
    public enum DeviceType {
        CAMERA("alnorel_camera"),
        CAM("alnorel_cam"),
        CAM_360("alnorel_cam_360"),
        PLAY("alnorel_play"),
        PLAY_2("alnorel_play_2"),
        PLAY_2_LITE("alnorel_play_2_lite"),
        BITES("alnorel_bites"),
        BITES_2("alnorel_bites_2"),
        BITES_3("alnorel_bites_3"),
        TRACKER("alnorel_tracker"),
        FOUNTAIN("alnorel_fountain");

        public final String apiName;

        DeviceType(String apiName) {
            this.apiName = apiName;
        }
    }

    /**
     * Each topic has the numeric code sent to the server and its help articles: one for all
     * devices (device type null) and, for some topics, one per device type.
     */
    public enum ErrorCode {
        OH_BUMMER(1, new Article(null, "https://vendor.example/support/article/oh-bummer-setup-error/")),
        NOT_BLINKING_GREEN(2, new Article(null, "https://vendor.example/support/article/led-doesnt-turn-pulsing-green/")),
        NO_DEVICE_FOUND(3, new Article(null, "https://vendor.example/support/article/led-doesnt-turn-pulsing-green/")),
        DIDNT_FIND_YOUR_DEVICE(4,
                new Article(DeviceType.PLAY, "https://vendor.example/support/article/play-cannot-be-found-by-setup/"),
                new Article(DeviceType.BITES, "https://vendor.example/support/article/bites-cannot-be-found-by-setup/")),
        NETWORK_5GHZ_NOT_SUPPORTED(5, new Article(null, "https://vendor.example/support/article/i-dont-see-my-home-wi-fi/")),
        COULD_NOT_CONNECT_TO_THE_ROUTER(6,
                new Article(DeviceType.PLAY, "https://vendor.example/support/article/play-led-yellow-not-white/"),
                new Article(DeviceType.BITES, "https://vendor.example/support/article/bites-led-yellow-not-white/"),
                new Article(DeviceType.CAMERA, "https://vendor.example/support/article/camera-led-yellow-not-white/")),
        INCORRECT_PASSWORD(7, new Article(null, "https://vendor.example/support/article/incorrect-wifi-password/")),
        CANT_REGISTER_ON_NETWORK(8, new Article(null, "https://vendor.example/support/article/cant-register-on-wi-fi/")),
        NO_INTERNET_CONNECTION(9, new Article(null, "https://vendor.example/support/article/device-ports/")),
        NO_CLOUD_CONNECTION(10, new Article(null, "https://vendor.example/support/article/device-ports/")),
        PURE_NETWORK_CONDITION(11, new Article(null, "https://vendor.example/support/article/poor-network-conditions/")),
        /**
         * The topics below have no article; the support chat takes over.
         */
        CONTACT_SUPPORT(12),
        NO_SOUND(13),
        QR_NOT_SCANNED(14),
        QR_CANT_GET_ONLINE(15);

        /**
         * Unique; only the number reaches the server.
         */
        public final int code;

        private final Article[] articles;

        ErrorCode(int code, Article... articles) {
            this.code = code;
            this.articles = articles;
        }

        /**
         * The article for this device type, or null when there is none for it. A null device type
         * asks for the article meant for all devices.
         */
        @Nullable
        public String getUrl(@Nullable DeviceType deviceType) {
            for (Article article : articles) {
                if (article.deviceType == deviceType) {
                    return article.url;
                }
            }
            return null;
        }
    }

    private static final class Article {
        @Nullable
        final DeviceType deviceType;
        final String url;

        Article(@Nullable DeviceType deviceType, String url) {
            this.deviceType = deviceType;
            this.url = url;
        }
    }
}
