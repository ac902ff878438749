package com.alnorel.android.superapp.ui.setup.petselection

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Pet names for previews: a short one and one long enough to wrap or ellipsize.
 */
class StringProvider : PreviewParameterProvider<String> {
    override val values: Sequence<String> = sequenceOf(
        "Max",
        "Sir Maximilian Fluffington the Third"
    )
}
