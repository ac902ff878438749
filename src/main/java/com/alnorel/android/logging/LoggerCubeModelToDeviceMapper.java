/*
 * Maps CubeModel objects to logger Device records, one at a time or as a list. Both transform
 * methods hand each item to the static toDevice, which copies the id and the two version values
 * and puts owner id 0 in place of a missing owner.
 */
package com.alnorel.android.logging;

import androidx.annotation.NonNull;

import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.logger.model.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal use only! Instances are provided through {@link LoggerModule}.
 */
/* package */ class LoggerCubeModelToDeviceMapper
        implements Mapper<CubeModel, Device> {

    public LoggerCubeModelToDeviceMapper() {
    }

    @NonNull
    @Override
    public final Device transform(@NonNull CubeModel input) {
        return toDevice(input);
    }

    @NonNull
    @Override
    public final List<Device> transform(@NonNull List<CubeModel> inputs) {
        // A null list is rejected with IllegalArgumentException before anything is allocated.
        if (inputs == null) {
            throw new IllegalArgumentException("inputs shouldn't be null");
        }
        // Sized to the input and filled in input order, so an empty input gives an empty list; a
        // null element throws from toDevice and ends the whole call.
        ArrayList<Device> devices = new ArrayList<>(inputs.size());
        for (CubeModel input : inputs) {
            devices.add(toDevice(input));
        }
        return devices;
    }

    @NonNull
    public static Device toDevice(@NonNull CubeModel deviceModel) {
        if (deviceModel == null) {
            throw new IllegalArgumentException("deviceModel shouldn't be null");
        }
        // The fourth Device argument is passed as null in every case. A model without an owner
        // gives owner id 0, for example a Device built from id, prod version, soft version, null
        // and 0.
        final UserModel deviceOwner = deviceModel.getOwner();
        return new Device(deviceModel.getId(),
                deviceModel.getProdVersion(),
                deviceModel.getSoftVersion(),
                null,
                deviceOwner != null ? deviceOwner.getId() : 0);
    }
}
