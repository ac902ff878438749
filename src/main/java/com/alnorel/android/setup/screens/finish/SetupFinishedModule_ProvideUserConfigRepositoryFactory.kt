package com.alnorel.android.setup.screens.finish

import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.repositories.UserConfigDefaultRepository
import com.alnorel.android.repositories.UserConfigRepository

/**
 * A new repository is built per get() from NewPrivateApi, not the PrivateApi the family members
 * repository uses.
 */
class SetupFinishedModule_ProvideUserConfigRepositoryFactory(@JvmField val privateApiProvider: iy5<NewPrivateApi>) : bj2<UserConfigRepository> {
    override fun get(): UserConfigRepository {
        return UserConfigDefaultRepository(this.privateApiProvider.get())
    }
}
