// Stand-in for AndroidPicker (DateEntity, com.github.gzu-liyujiang.AndroidPicker), written for this
// project; it is not the real library.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;

/** A calendar date; month is 1..12. */
public class DateEntity implements Serializable {

    private int year;
    private int month;
    private int day;

    public static DateEntity target(int year, int month, int day) {
        DateEntity entity = new DateEntity();
        entity.year = year;
        entity.month = month;
        entity.day = day;
        return entity;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
