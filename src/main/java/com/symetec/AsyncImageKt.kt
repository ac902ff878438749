package com.symetec

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale

/**
 * Supplies the image loader itself and forwards every other argument unchanged.
 */
@Composable
fun AsyncImage(
  model: Any?,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  transform: (mx.b) -> mx.b = mx.v.a(),
  placeholder: @Composable (z4a.(mx.b.c) -> Unit)? = null,
  success: @Composable (z4a.(mx.b.d) -> Unit)? = null,
  error: @Composable (z4a.(mx.b.b) -> Unit)? = null,
  onLoading: ((mx.b.c) -> Unit)? = null,
  onSuccess: ((mx.b.d) -> Unit)? = null,
  onError: ((mx.b.b) -> Unit)? = null,
  alignment: Alignment = Alignment.Center,
  contentScale: ContentScale = ContentScale.Fit,
  alpha: Float = DrawScope.DefaultAlpha,
  colorFilter: ColorFilter? = null,
  filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
  clipToBounds: Boolean = true,
  requestComparator: v63 = w63.a(),
) {
  // The loader is looked up on each recomposition, not taken from the caller.
  val imageLoader = dw4.e(wl5.a())
  // Arguments are positional, so this order must match the callee's parameter list exactly.
  x4a.c(
    model,
    contentDescription,
    imageLoader,
    modifier,
    transform,
    placeholder,
    success,
    error,
    onLoading,
    onSuccess,
    onError,
    alignment,
    contentScale,
    alpha,
    colorFilter,
    filterQuality,
    clipToBounds,
    requestComparator
  )
}
