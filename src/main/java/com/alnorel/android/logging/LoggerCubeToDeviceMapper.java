/*
 * Maps network Cube entities to logger Device records, one at a time or as a list. Each path ends
 * in the static toDevice, which takes the id, getProdVer and getSoftVer, and uses the owner's id
 * or 0 when the owner is missing.
 */
package com.alnorel.android.logging;

import androidx.annotation.NonNull;

import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.logger.model.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal use only! Instances are provided through {@link LoggerModule}.
 */
/* package */ class LoggerCubeToDeviceMapper
        implements Mapper<Cube, Device> {

    public LoggerCubeToDeviceMapper() {
    }

    @NonNull
    @Override
    public final Device transform(@NonNull Cube input) {
        return toDevice(input);
    }

    @NonNull
    @Override
    public final List<Device> transform(@NonNull List<Cube> inputs) {
        // A null list fails with IllegalArgumentException before the result list is created.
        if (inputs == null) {
            throw new IllegalArgumentException("inputs shouldn't be null");
        }
        // The result keeps input order and matches the input size; an empty list returns an empty
        // list, and a null Cube inside the list aborts the call with an exception.
        ArrayList<Device> devices = new ArrayList<>(inputs.size());
        for (Cube input : inputs) {
            devices.add(toDevice(input));
        }
        return devices;
    }

    @NonNull
    public static Device toDevice(@NonNull Cube deviceModel) {
        if (deviceModel == null) {
            throw new IllegalArgumentException("deviceModel shouldn't be null");
        }
        // The owner is read once and used only for its id, so a Cube without an owner still maps
        // to a Device with owner id 0 and a null fourth argument.
        final UserProfile deviceOwner = deviceModel.getOwner();
        return new Device(deviceModel.getId(),
                deviceModel.getProdVer(),
                deviceModel.getSoftVer(),
                null,
                deviceOwner != null ? deviceOwner.getId() : 0);
    }
}
