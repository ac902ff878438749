package com.alnorel.android.core.network.entity.pet;

import com.hl.symetec.JsonField;

import java.util.List;

/**
 * Response envelope whose items sit under the "pets" JSON key.
 */
public class PetsResponseWrapper<T> {

    @JsonField("pets")
    private List<T> mItems;

    public List<T> getItems() {
        return mItems;
    }
}
