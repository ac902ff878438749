/*
 * Centres one message in a box that fills the space it is given, padded by mediumSize so the text
 * stays off the edges.
 */
package com.alnorel.android.libstyle.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.textM

/**
 * Full-size screen telling that the content could not be loaded.
 */
@Composable
fun AlnorelErrorScreen(
    modifier: Modifier = Modifier,
    message: String = stringResource(id = R.string.libstyle_error_screen_message),
) {
    // The default message is read from string resources during composition, so it follows the
    // device language; passing message replaces it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(mediumSize),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = message,
            style = MaterialTheme.typography.textM,
            textAlign = TextAlign.Center,
        )
    }
}
