/*
 * Fetches the FAQ entry for a setup error code through PrivateApi as a Single, on the two
 * schedulers handed to SingleUseCase2. Callers must call setRequestParams first, because
 * buildUseCaseSingle2 reads the stored error code and device type each time it runs.
 */
package com.alnorel.android.setup.faq

import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.faq.FAQ
import com.alnorel.android.core.network.entity.faq.FAQRequest
import com.alnorel.android.screens.rx.SingleUseCase2
import io.reactivex.Scheduler
import io.reactivex.Single

class ErrorCodeUseCase(
        private val privateApi: PrivateApi,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
) : SingleUseCase2<FAQ>(threadExecutor, postExecutionThread) {

    private var errorCode: FAQConstants.ErrorCode? = null
    private var deviceType: FAQConstants.DeviceType? = null

    /**
     * The cast throws when the wrapper's data is null or not an FAQ, and map turns that into an
     * error of the Single.
     */
    private val unwrapFaq: (ResponseWrapper<FAQ>) -> FAQ = {
        it.data as FAQ
    }

    /**
     * requireNotNull throws IllegalArgumentException if no error code was set; a null device type
     * sends a null apiName.
     */
    override fun buildUseCaseSingle2(): Single<FAQ> =
            privateApi.getHelp(FAQRequest(requireNotNull(errorCode).code, deviceType?.apiName))
                    .map(
                unwrapFaq
            )

    fun setRequestParams(errorCode: FAQConstants.ErrorCode, deviceType: FAQConstants.DeviceType?) {
        this.errorCode = errorCode
        this.deviceType = deviceType
    }
}
