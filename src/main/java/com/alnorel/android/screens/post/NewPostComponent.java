/*
 * Declares the per-activity injection entry point that fills NewPostFragment's fields.
 */
package com.alnorel.android.screens.post;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface NewPostComponent {

    void inject(NewPostFragment fragment);
}
