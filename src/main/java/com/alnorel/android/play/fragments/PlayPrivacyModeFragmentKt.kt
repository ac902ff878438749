package com.alnorel.android.play.fragments
