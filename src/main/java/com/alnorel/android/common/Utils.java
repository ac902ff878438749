/*
 * Returns an enum constant's AnnotatedName value when its field carries that annotation, otherwise
 * the constant's own name, or null if no public field has that name.
 */
package com.alnorel.android.common;

import androidx.annotation.Nullable;

import com.hl.symetec.AnnotatedName;

import java.lang.reflect.Field;

public class Utils {
    @Nullable
    public static String getAnnotatedName(Enum<?> value) {
        try {
            String valueAsString = value.name();
            Field field = value.getClass().getField(valueAsString);
            AnnotatedName annotation = field.getAnnotation(AnnotatedName.class);
            if (annotation != null) {
                valueAsString = annotation.value();
            }
            return valueAsString;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
