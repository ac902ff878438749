/*
 * Exposes friends' shared cubes as an RxJava Single of an untyped list.
 */
package com.alnorel.android.repositories

import io.reactivex.Single

interface FriendsSharedCubesRepository {
    fun getFriendsSharedCubes(): Single<List<*>>
}
