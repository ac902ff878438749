/*
 * Declares an internal, error-level deprecated Job subtype adding one method that receives a
 * ParentJob.
 */
package com.symetec

@Suppress("DEPRECATION_ERROR")
@Deprecated(
    "This is internal API and may be removed in the future releases",
    level = DeprecationLevel.ERROR
)
internal interface JobChildHandle : Job {
    fun parentCancelled(parentJob: ParentJob)
}
