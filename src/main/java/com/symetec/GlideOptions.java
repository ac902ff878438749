package com.symetec;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options class that Glide's annotation processor would generate for the app's Glide
 * module, written by hand because no annotation processor runs over this tree.
 * defaultRequestOptions holds Glide's default options (automatic disk caching, no transformation),
 * which requests apply on top of what they set themselves.
 */
public final class GlideOptions extends RequestOptions {

    public static final GlideOptions defaultRequestOptions = new GlideOptions();
}
