/*
 * Immutable view model of one reordered product, holding its title, quantity, order state,
 * settings page URL, date, image URL, description and price. The nested State enum turns the
 * server's lowercase order-state strings into constants.
 */
package com.alnorel.android.model;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public class TreatReorderingProductModel {

    public enum State {
        READY, CREATED, PLACED, IN_PROGRESS, COMPLETED, CANCELED;

        /**
         * Matching is exact and case-sensitive: "in_progress" gives IN_PROGRESS, while
         * "IN_PROGRESS" or any unlisted value throws, as does null or empty.
         */
        public static State fromValue(String orderState) {
            if (TextUtils.isEmpty(orderState)) {
                throw new IllegalArgumentException("orderState can't be null or empty");
            }
            switch (orderState) {
                case "ready":       return READY;
                case "created":     return CREATED;
                case "placed":      return PLACED;
                case "in_progress": return IN_PROGRESS;
                case "completed":   return COMPLETED;
                case "canceled":    return CANCELED;
                default: throw new IllegalArgumentException("Unsupported orderState: " + orderState);
            }
        }
    }

    /**
     * SOURCE retention means the compiler drops this annotation, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface OrderState { }

    private final String title;
    private final int quantity;
    private final State state;
    private final String drsSettingPageUrl;
    private final Date date;
    private final String imageUrl;
    private final String description;
    private final String price;
    private final String currency;

    public TreatReorderingProductModel(
            String title,
            int quantity,
            @OrderState State state,
            String drsSettingPageUrl,
            Date date,
            String largeImageUrl,
            String sizeName,
            String price,
            String currency) {

        // Only state and the settings page URL are required; title, date, image, description,
        // price and currency may be null, and quantity has no range check.
        if (state == null) {
            throw new IllegalArgumentException("state shouldn't be null");
        }
        if (TextUtils.isEmpty(drsSettingPageUrl)) {
            throw new IllegalArgumentException("drsSettingPageUrl shouldn't be null or empty");
        }

        this.title = title;
        this.quantity = quantity;
        this.state = state;
        this.drsSettingPageUrl = drsSettingPageUrl;
        this.date = date;
        this.imageUrl = largeImageUrl;
        this.description = sizeName;
        this.price = price;
        this.currency = currency;
    }
}
