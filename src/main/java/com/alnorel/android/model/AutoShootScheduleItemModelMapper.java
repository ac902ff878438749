/*
 * Converts network AutoshootScheduleItem entities into AutoshootScheduleItemModel, either one at a
 * time or as a list. Each item's weekDays value is passed through WeekDays.Builder. Its time
 * string is parsed twice with TimestampHelper, once as a local date-time and once as a server time
 * placed on today, giving the model's two Date values.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;

import com.alnorel.android.common.old.TimestampHelper;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem;

import java.util.ArrayList;
import java.util.List;

class AutoShootScheduleItemModelMapper implements Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel> {

    @Override
    @NonNull
    public AutoshootScheduleItemModel transform(@NonNull AutoshootScheduleItem autoshootScheduleItem) {
        if (autoshootScheduleItem == null) {
            throw new IllegalArgumentException("autoshootScheduleItem shouldn't be null");
        }

        return new AutoshootScheduleItemModel(
                new WeekDays.Builder(autoshootScheduleItem.getWeekDays()).build(),
                TimestampHelper.parseLocalDateTime(autoshootScheduleItem.getTime()),
                TimestampHelper.parseServerTimeToday(autoshootScheduleItem.getTime()));
    }

    @NonNull
    @Override
    public List<AutoshootScheduleItemModel> transform(@NonNull List<AutoshootScheduleItem> autoshootScheduleItems) {
        if (autoshootScheduleItems == null) {
            throw new IllegalArgumentException("autoshootScheduleItems shouldn't be null");
        }

        List<AutoshootScheduleItemModel> result = new ArrayList<>(autoshootScheduleItems.size());
        for (AutoshootScheduleItem input : autoshootScheduleItems) {
            // Delegates to the single-item overload, so a null element throws
            // IllegalArgumentException and the output keeps the input's order and size.
            result.add(transform(input));
        }
        return result;
    }
}
