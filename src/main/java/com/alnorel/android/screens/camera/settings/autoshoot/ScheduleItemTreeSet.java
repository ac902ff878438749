/*
 * A TreeSet of schedule items kept in the order of AutoshootScheduleItemModel.Comparator, which
 * adds positional access for the adapter. Items that the comparator ranks equal are stored only
 * once.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;

import com.alnorel.android.model.AutoshootScheduleItemModel;

import java.util.Iterator;
import java.util.TreeSet;

class ScheduleItemTreeSet extends TreeSet<AutoshootScheduleItemModel> {

    ScheduleItemTreeSet() {
        super(new AutoshootScheduleItemModel.Comparator());
    }

    public AutoshootScheduleItemModel getItemAt(int index) {
        // Out-of-range indexes throw before any iteration.
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("Try to access item at position: "
                    + index + " with size " + size());
        }

        // Counts through the sorted iteration until it reaches index, which takes time
        // proportional to index; index 2 returns the third item in comparator order.
        int i = 0;
        Iterator<AutoshootScheduleItemModel> iterator = iterator();
        while (iterator.hasNext()) {
            AutoshootScheduleItemModel item = iterator.next();
            if (i == index) {
                return item;
            }
            i++;
        }
        return null;
    }
}
