/*
 * Maps each PetcStatus to one PetcRepositorySync.Status through a fixed lookup table, either one
 * value at a time or for a whole list. Each instance fills its table once and then checks it
 * against every PetcStatus constant, so a lookup for any non-null status finds an entry.
 */
package com.alnorel.android.petc.repository;

import com.alnorel.ErrorReporter;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MapperHelper;
import com.alnorel.android.petc.PetcStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusMapper implements Mapper<PetcStatus, PetcRepositorySync.Status> {

    private final Map<PetcStatus, PetcRepositorySync.Status> statusMap;

    {
        // Built as an anonymous HashMap subclass whose initializer does the puts. The completeness
        // check has to come after the last put, because it inspects this map as it stands at that
        // moment.
        statusMap = new HashMap<PetcStatus, PetcRepositorySync.Status>() {{
            put(PetcStatus.NOT_FOUND, PetcRepositorySync.Status.OFFLINE);
            put(PetcStatus.NOT_CONNECTED, PetcRepositorySync.Status.OFFLINE);
            put(PetcStatus.ERROR, PetcRepositorySync.Status.ERROR);
            put(PetcStatus.NOT_ALLOWED, PetcRepositorySync.Status.ERROR);
            put(PetcStatus.CAPACITY_LIMIT, PetcRepositorySync.Status.ERROR);
            put(PetcStatus.NO_MEDIA, PetcRepositorySync.Status.ERROR);
            put(PetcStatus.NO_TIMEOUT, PetcRepositorySync.Status.ERROR);
            put(PetcStatus.UNKNOWN, PetcRepositorySync.Status.ERROR);
            put(PetcStatus.IO_ERROR, PetcRepositorySync.Status.ERROR);
            put(PetcStatus.OK, PetcRepositorySync.Status.SUCCESS);
            put(PetcStatus.ACK, PetcRepositorySync.Status.SUCCESS);
            put(PetcStatus.BUSY, PetcRepositorySync.Status.SUCCESS);
            put(PetcStatus.NO_UPLINK, PetcRepositorySync.Status.CONNECTING);
            // checks that every PetcStatus value is mapped
            ErrorReporter.checkAllKeys(PetcStatus.class, this, IllegalStateException::new);
        }};
    }


    @Override
    public PetcRepositorySync.Status transform(PetcStatus entity) {
        // Plain map lookup: for example OK becomes SUCCESS and NO_UPLINK becomes CONNECTING. A
        // null entity returns null, since HashMap allows null keys and none is stored.
        return statusMap.get(entity);
    }

    @Override
    public List<PetcRepositorySync.Status> transform(List<PetcStatus> entities) {
        // Applies the single-value transform to each element through MapperHelper.
        return MapperHelper.map(entities, this::transform);
    }
}
