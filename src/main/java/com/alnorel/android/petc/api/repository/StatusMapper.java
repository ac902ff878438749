/*
 * Maps each PetcStatus to the coarser Status through a fixed lookup table. Several device statuses
 * share one result; for instance, every failure kind becomes ERROR. The list overload applies the
 * single-item mapping to each element.
 */
package com.alnorel.android.petc.api.repository;

import androidx.annotation.NonNull;

import com.alnorel.android.common.old.assertions.Assertions;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MapperHelper;
import com.alnorel.android.petc.api.repository.PetcRepositorySync.Status;
import com.alnorel.android.petc.binding.PetcStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusMapper implements Mapper<PetcStatus, Status> {

    /**
     * The table is filled in an instance initializer of an anonymous HashMap subclass, so each
     * StatusMapper builds its own copy. Status.from relies on one shared instance.
     */
    private final Map<PetcStatus, Status> statusMap = new HashMap<PetcStatus, Status>() {{
        put(PetcStatus.NOT_FOUND, Status.OFFLINE);
        put(PetcStatus.NOT_CONNECTED, Status.OFFLINE);
        put(PetcStatus.ERROR, Status.ERROR);
        put(PetcStatus.NOT_ALLOWED, Status.ERROR);
        put(PetcStatus.CAPACITY_LIMIT, Status.ERROR);
        put(PetcStatus.NO_MEDIA, Status.ERROR);
        put(PetcStatus.NO_TIMEOUT, Status.ERROR);
        put(PetcStatus.UNKNOWN, Status.ERROR);
        put(PetcStatus.IO_ERROR, Status.ERROR);

        put(PetcStatus.OK, Status.SUCCESS);
        put(PetcStatus.ACK, Status.SUCCESS);
        put(PetcStatus.BUSY, Status.SUCCESS);

        put(PetcStatus.NO_UPLINK, Status.CONNECTING);
        put(PetcStatus.NOT_AUTHENTICATED, Status.CONNECTING);

        // The check runs last in the initializer, so it sees the complete table; it receives
        // IllegalStateException::new to build its exception.
        Assertions.assertEnumCountMatches(PetcStatus.class, this, IllegalStateException::new);
    }};

    @NonNull
    @Override
    public Status transform(@NonNull PetcStatus object) {
        // HashMap.get returns null for a status that has no entry, despite the @NonNull on the
        // return.
        return statusMap.get(object);
    }

    @NonNull
    @Override
    public List<Status> transform(@NonNull List<PetcStatus> list) {
        return MapperHelper.map(list, this::transform);
    }
}
