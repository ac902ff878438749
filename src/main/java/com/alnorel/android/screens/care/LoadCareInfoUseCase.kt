/*
 * Loads care data and care settings for one cube side by side and combines them into a
 * CareInfoWrapper. setCubeId stores a checked id. buildUseCaseSingle2 consumes that id, zips the
 * two repository Singles, logs any error and clears the id, so every build needs a fresh setCubeId
 * call.
 */
package com.alnorel.android.screens.care

import androidx.annotation.IntRange
import androidx.compose.runtime.internal.StabilityInferred
import com.symetec.PlottLogger
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.core.network.entity.care.CareData
import com.alnorel.android.core.network.entity.care.CareSettings
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.rx.SingleUseCase2

@StabilityInferred(parameters = 0)
class LoadCareInfoUseCase(
    private val careRepository: CareRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<CareInfoWrapper>(threadExecutor, postExecutionThread) {

    private var cubeId: Long? = null

    override fun buildUseCaseSingle2(): Single<CareInfoWrapper> {
        // Throws IllegalArgumentException if setCubeId was not called since the last build,
        // because finally clears the id.
        val cubeIdCopy = cubeId.requireCubeId()
        return try {
            val getCareData = careRepository.getCareData(cubeIdCopy)
            val getCareSettings = careRepository.getSettings(cubeIdCopy)
            // zip emits only after both Singles succeed; if either fails, the combined Single
            // fails with that error, and doOnError logs it before passing it on.
            Single.zip(getCareData,
                getCareSettings,
                { careDataOptional: Optional<CareData>, settings -> combineCareInfo(careDataOptional, settings) })
                .doOnError { t: Throwable ->
                    PlottLogger.instance.errorLazy("LoadCareInfoUseCase", t, ::getLoadErrorMessage)
                }
        } finally {
            cubeId = null
        }
    }

    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        this.cubeId = cubeId.requireCubeId()
    }

    private fun Long?.requireCubeId(): Long {
        return requireNotNull(
            value = this
        ).also {
            // Zero and negative ids are rejected; for example, 0 throws "cubeId should be
            // positive: 0". setCubeId and the build share this check.
            require(it > 0) {
                "cubeId should be positive: $it"
            }
        }
    }

    private fun combineCareInfo(careDataOptional: Optional<CareData>, settings: CareSettings) =
        CareInfoWrapper(careData = careDataOptional.unwrap(), careSettings = settings)

    private fun getLoadErrorMessage(): String = "buildUseCaseSingle() - Care Info loading error"
}
