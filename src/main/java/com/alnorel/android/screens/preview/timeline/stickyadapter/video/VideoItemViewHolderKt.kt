package com.alnorel.android.screens.preview.timeline.stickyadapter.video
