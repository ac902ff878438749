/*
 * Converts AutoshootScheduleItemModel back into the network AutoshootScheduleItem. The week days
 * become a mask through convertToDaysMask, and the model's localized time is formatted by
 * TimestampHelper.formatTimeUtc.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;

import com.alnorel.android.common.old.TimestampHelper;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class AutoshootScheduleItemMapper implements Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem> {

    @Override
    @NonNull
    public AutoshootScheduleItem transform(@NonNull AutoshootScheduleItemModel itemModel) {
        Date localizedTime = itemModel.getLocalizedTime();
        WeekDays weekDays = itemModel.getWeekDays();

        return new AutoshootScheduleItem(weekDays.convertToDaysMask(), TimestampHelper.formatTimeUtc(localizedTime));
    }

    @NonNull
    @Override
    public List<AutoshootScheduleItem> transform(@NonNull List<AutoshootScheduleItemModel> initial) {
        // Neither overload checks for null, so a null list or element fails with
        // NullPointerException when it is dereferenced.
        List<AutoshootScheduleItem> result = new ArrayList<>(initial.size());
        for (AutoshootScheduleItemModel input : initial) {
            result.add(transform(input));
        }
        return result;
    }
}
