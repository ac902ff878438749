package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;

import java.util.List;

import rx.c.e_2;

class ListResponseExtractor implements e_2<ResponseWrapper<List<?>>, List<?>> {
	@Override
	public List<?> call(ResponseWrapper<List<?>> response) {
        // Unwraps the list, and a null response yields null.
        return response != null ?
                response.data
                : null;
	}
}
