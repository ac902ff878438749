/*
 * Declares an interface with no methods, whose only content is an empty companion object.
 */
package com.alnorel.android.screens.preview.feedback

interface StreamingQualityFeedbackPresenter {

    companion object

}
