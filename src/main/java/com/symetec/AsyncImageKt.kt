/*
 * Lets callers show a remote image without passing an image loader: it takes Coil's shared loader
 * for the current Compose context and hands it, along with every other argument unchanged, to
 * SubcomposeAsyncImage. The placeholder, success and error slots compose content for each load
 * state, while the onLoading, onSuccess and onError callbacks only observe those states.
 */
package com.symetec

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImageScope
import coil.compose.AsyncImagePainter
import coil.compose.EqualityDelegate
import coil.compose.DefaultModelEqualityDelegate
import coil.compose.SubcomposeAsyncImage

/**
 * requestComparator decides whether a changed model counts as a new request, and transform can
 * rewrite each painter state before the slots and callbacks see it.
 */
@Composable
fun AsyncImage(
  model: Any?,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  transform: (AsyncImagePainter.State) -> AsyncImagePainter.State = AsyncImagePainter.DefaultTransform,
  placeholder: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)? = null,
  success: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit)? = null,
  error: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit)? = null,
  onLoading: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
  onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
  onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
  alignment: Alignment = Alignment.Center,
  contentScale: ContentScale = ContentScale.Fit,
  alpha: Float = DrawScope.DefaultAlpha,
  colorFilter: ColorFilter? = null,
  filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
  clipToBounds: Boolean = true,
  requestComparator: EqualityDelegate = DefaultModelEqualityDelegate,
) {
  // Coil.imageLoader returns one loader per application, so every call shares the same memory and
  // disk caches instead of building a loader per composition.
  val imageLoader = coil.Coil.imageLoader(androidx.compose.ui.platform.LocalContext.current)
  // Arguments are passed by position, so their order must follow SubcomposeAsyncImage's own
  // parameter list, with the loader third.
  SubcomposeAsyncImage(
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
