/*
 * RxJava map function that unwraps a list response, yielding its data field, or null when the
 * response itself is null.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;

import java.util.List;

import rx.functions.Func1;

class ListResponseExtractor implements Func1<ResponseWrapper<List<?>>, List<?>> {
	@Override
	public List<?> call(ResponseWrapper<List<?>> response) {
        return response != null ?
                response.data
                : null;
	}
}
