/*
 * Two remembered flags drive the text. isExpanded switches maxLines between collapsedMaxLines and
 * unlimited. hasOverflow, set from the text layout, decides whether the more label appears.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.alnorel.android.R

/**
 * Text shown on a few lines at first. When it doesn't fit, a "more" label in highlightedText
 * follows, and a tap expands or collapses it.
 */
@Composable
fun ExpandableText(
    text: String,
    highlightedText: Color,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    collapsedMaxLines: Int = 3
) {
    var isExpanded by remember { mutableStateOf(false) }
    // hasOverflow is written only while collapsed, so it keeps its value during expansion and the
    // label is back on the first frame after collapsing.
    var hasOverflow by remember { mutableStateOf(false) }
    // The whole column takes the tap, so a text that fits still flips isExpanded, with no visible
    // change.
    Column(modifier = modifier.clickable { isExpanded = !isExpanded }) {
        Text(
            text = text,
            style = textStyle,
            maxLines = if (isExpanded) Int.MAX_VALUE else collapsedMaxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { layout -> if (!isExpanded) hasOverflow = layout.hasVisualOverflow }
        )
        // With collapsedMaxLines 3 and a five-line text, the collapsed layout overflows and the
        // label shows; once expanded, it hides.
        if (hasOverflow && !isExpanded) {
            Text(
                text = stringResource(R.string.expandable_text_more),
                style = textStyle,
                color = highlightedText
            )
        }
    }
}
