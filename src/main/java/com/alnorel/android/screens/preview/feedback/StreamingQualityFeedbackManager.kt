/*
 * Declares an empty class that implements StreamingQualityFeedbackPresenter and adds no members.
 */
package com.alnorel.android.screens.preview.feedback

class StreamingQualityFeedbackManager : StreamingQualityFeedbackPresenter
