/*
 * Turns the API's Maybe of wrapped list responses into a Single of the response's items, using
 * RxJava's map and to-single operators directly. Errors from the source pass through to the Single
 * unchanged.
 */
package com.alnorel.android.repositories

import io.reactivex.internal.operators.maybe.MaybeMap
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.maybe.MaybeToSingle
import io.reactivex.functions.Function
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.response.ListDataResponse
import io.reactivex.Single

class FriendsSharedCubesRepositoryImpl(private val mPrivateApi: PrivateApi) : FriendsSharedCubesRepository {

    /**
     * The operators are lazy: the mapping and the default value apply only once the returned
     * Single is subscribed.
     */
    override fun getFriendsSharedCubes(): Single<List<*>> {
        val friendsSharedCubes = mPrivateApi.getFriendsSharedCubes()
        // Unwraps the items of each response
        val itemsMapper = Function { response: ResponseWrapper<out ListDataResponse<*>> -> response.data.items }
        // A null items value makes this map step emit an error instead of a value.
        val items = MaybeMap(friendsSharedCubes, itemsMapper)
        val defaultValue = emptyList<Any?>()
        ObjectHelper.requireNonNull(defaultValue, "defaultValue is null")
        // An empty source yields an empty list
        return MaybeToSingle(items, defaultValue)
    }
}
