package com.alnorel.android.repositories

import com.hl.symetec.vm4

interface FriendsSharedCubesRepository {
    /**
     * Elements are typed as List<*>, so this contract fixes no item type.
     */
    fun getFriendsSharedCubes(): vm4<List<*>>
}
