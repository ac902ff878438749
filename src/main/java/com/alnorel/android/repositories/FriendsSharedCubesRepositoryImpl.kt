package com.alnorel.android.repositories

import com.hl.symetec.pm4
import com.hl.symetec.u35
import com.hl.symetec.vm4
import com.hl.symetec.zx2
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.response.ListDataResponse

class FriendsSharedCubesRepositoryImpl(private val mPrivateApi: PrivateApi) : FriendsSharedCubesRepository {

    override fun getFriendsSharedCubes(): vm4<List<*>> {
        val friendsSharedCubes = mPrivateApi.getFriendsSharedCubes()
        // Unwraps the items of each response
        val itemsMapper = zx2(0, { response: ResponseWrapper<ListDataResponse<*>> -> response.data.items })
        val items = pm4(friendsSharedCubes, itemsMapper)
        // Typed as List<Any?> to fit the List<*> element type returned by getFriendsSharedCubes.
        val defaultValue = emptyList<Any?>()
        u35.b(defaultValue, "defaultValue is null")
        // An empty source yields an empty list
        return vm4(items, defaultValue)
    }
}
