/*
 * Turns the repository's Single of Kind entities into a Single of a KindModel list through the
 * injected mapper. It runs inside the SingleUseCase2 base, which receives the worker and result
 * schedulers.
 */
package com.alnorel.android.screens.pets.kind

import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Kind
import com.alnorel.android.model.KindModel
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class PetKindUseCase(
        private val petRepository: PetRepository,
        private val kindKindModelMapper: Mapper<Kind, KindModel>,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
) : SingleUseCase2<List<KindModel>>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseSingle2(): Single<List<KindModel>> {
        // SingleMap applies the mapper only when the returned Single is subscribed, and a
        // repository error passes through without reaching the mapper.
        return SingleMap(
                petRepository.getPets(),
                Function { kinds: List<Kind> -> kindKindModelMapper.transform(kinds) }
        )
    }
}
