/*
 * Base class for mappers that only need to define the single-item transform. The list overload
 * rejects a null list and maps each element, in order, into a new list sized to the input.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;

import com.alnorel.android.model.Mapper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapper<TInput, TOutput> implements Mapper<TInput, TOutput> {

    @NonNull
    @Override
    public List<TOutput> transform(@NonNull List<TInput> initialCollection) {
        if (initialCollection == null) {
            throw new IllegalArgumentException("inputs shouldn't be null");
        }
        List<TOutput> result = new ArrayList<>(initialCollection.size());
        for (TInput input : initialCollection) {
            result.add(transform(input));
        }
        return result;
    }

    @NonNull
    @Override
    public abstract TOutput transform(@NonNull TInput input);
}
