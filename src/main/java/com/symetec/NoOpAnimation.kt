package com.symetec

import android.view.animation.Animation

/**
 * No-op animation.
 */
internal class NoOpAnimation : Animation()
