package com.alnorel.android.screens.preview.timeline
