package com.alnorel.android.screens.pets.kind

import com.hl.symetec.MappedSingle
import com.hl.symetec.PostExecutionThread
import com.hl.symetec.SingleStream
import com.hl.symetec.TaggedFunctionAdapter
import com.hl.symetec.TaskScheduler
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Kind
import com.alnorel.android.model.KindModel
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.rx.SingleUseCase2

/**
 * The schedulers are passed to SingleUseCase2.
 */
class PetKindUseCase(
        private val petRepository: PetRepository,
        private val kindKindModelMapper: Mapper<Kind, KindModel>,
        threadExecutor: TaskScheduler,
        postExecutionThread: PostExecutionThread
) : SingleUseCase2<List<KindModel>>(threadExecutor, postExecutionThread) {

    /**
     * Each build wraps the repository single, and the whole list goes to the mapper in one
     * transform call under tag 1.
     */
    override fun buildUseCaseSingle(): SingleStream<List<KindModel>> {
        return MappedSingle(
                petRepository.getPets(),
                TaggedFunctionAdapter(1) { kinds: List<Kind> -> kindKindModelMapper.transform(kinds) }
        )
    }
}
