/*
 * Gson model of one subscribed product with public mutable fields. Every value other than
 * quantity, including the delivery date, stays as the raw JSON string.
 */
package com.alnorel.android.model.drs;

import com.google.gson.annotations.SerializedName;

public class TreatReorderingProduct {
    @SerializedName("state")
    public String state;
    @SerializedName("asin")
    public String asin;
    @SerializedName("title")
    public String title;
    @SerializedName("large_image")
    public String largeImage;
    @SerializedName("medium_image")
    public String mediumImage;
    @SerializedName("brand")
    public String brand;
    @SerializedName("drs_setting_page")
    public String drsSettingPage;
    @SerializedName("estimated_delivery_date")
    public String estimatedDeliveryDate;
    /**
     * A missing key leaves quantity at 0, since an int can't be null.
     */
    @SerializedName("quantity")
    public int quantity;
}
