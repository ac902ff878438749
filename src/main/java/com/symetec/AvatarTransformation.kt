package com.symetec

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** Crops a pet's avatar to a circle. */
class AvatarTransformation : CircleCrop()
