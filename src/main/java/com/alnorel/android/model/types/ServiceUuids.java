/*
 * A package-private annotation type that serves only as a holder for service UUID string
 * constants. They fall into two named families, each with its own unknown entry, plus one general
 * UNKNOWN.
 */
package com.alnorel.android.model.types;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention keeps the annotation out of class files. The String fields are compile-time
 * constants, so every use is inlined.
 */
@Retention(RetentionPolicy.SOURCE)
@interface ServiceUuids {
    String PLAY_ROCKCHIP = "de180c5e-6bbd-11e7-907b-a6006ad3dba0";
    String PLAY_ALLWINNER = "4f375a04-5092-468e-9d88-be65f7bb9a3f";
    String PLAY_ALLWINNER_OLD = "197e44bf-06e5-4a7e-95d7-b27e8c7f80ad";
    String PLAY_CHICONY = "edc968d2-10e7-4ad8-9b68-2c545aa3e7ca";
    String PLAY_ROCKCHIP_2_0 = "8f22fc9b-c180-43f4-ac04-d5b0a001ae77";
    String PLAY_1_1 = "66971b13-74ee-4ecd-aae8-cac5b756f2b7";
    String PLAY_UNKNOWN = "";

    String BITES_ROCKCHIP = "b5cc439b-cfbd-4088-a606-86facc6c77fe";
    String BITES_ALLWINNER = "e7889b80-48e2-474e-8b6c-b585cc039b77";
    String BITES_ROCKCHIP_2_0 = "1c9be4ef-7391-4d7b-a56c-44b0d87ee7c1";
    String BITES_UNKNOWN = "";

    String UNKNOWN = "";
}
