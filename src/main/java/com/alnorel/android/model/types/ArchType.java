/*
 * Maps a service UUID string to a hardware architecture. Each constant except UNKNOWN holds a set
 * of UUIDs. findArch scans the constants in declaration order for an exact, case-sensitive match
 * and falls back to UNKNOWN.
 */
package com.alnorel.android.model.types;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public enum ArchType {

    UNKNOWN(),
    ALLWINNER(
            "197e44bf-06e5-4a7e-95d7-b27e8c7f80ad",
            "4f375a04-5092-468e-9d88-be65f7bb9a3f",
            "e7889b80-48e2-474e-8b6c-b585cc039b77"
    ),
    CHICONY(
            "edc968d2-10e7-4ad8-9b68-2c545aa3e7ca"
    ),
    ROCKCHIP(
            "de180c5e-6bbd-11e7-907b-a6006ad3dba0",
            "8f22fc9b-c180-43f4-ac04-d5b0a001ae77",
            "b5cc439b-cfbd-4088-a606-86facc6c77fe",
            "1c9be4ef-7391-4d7b-a56c-44b0d87ee7c1",
            "66971b13-74ee-4ecd-aae8-cac5b756f2b7"
    );

    private final Set<String> mServiceUUIDs;

    /**
     * UNKNOWN() passes an empty varargs array, so its set stays empty and findArch never returns
     * it from a match.
     */
    ArchType(@Nullable String... serviceUUIDs) {
        mServiceUUIDs = new HashSet<>();
        if (serviceUUIDs != null) {
            Collections.addAll(mServiceUUIDs, serviceUUIDs);
        }
    }

    @NonNull
    public String getLabel() {
        // Locale.ROOT keeps the lowercase form the same on every device locale; for example,
        // ROCKCHIP gives rockchip.
        return name().toLowerCase(Locale.ROOT);
    }

    @NonNull
    public static ArchType findArch(@NonNull String serviceUUID) {
        if (serviceUUID == null) {
            throw new IllegalArgumentException("serviceUuid shouldn't be null");
        }

        for (ArchType arch : ArchType.values()) {
            if (arch.mServiceUUIDs.contains(serviceUUID)) {
                return arch;
            }
        }

        return UNKNOWN;
    }

}
