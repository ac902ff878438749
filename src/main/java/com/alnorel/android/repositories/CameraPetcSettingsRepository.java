/*
 * Declares reading and writing of a camera's AlarmingData as RxJava observables keyed by camera
 * id.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.cube.data.alarmconfig.AlarmingData;

import rx.Observable;

public interface CameraPetcSettingsRepository {

    Observable<AlarmingData> getSettings(long cameraId);

    Observable<AlarmingData> updateSettings(long cameraId, AlarmingData alarmingData);
}
