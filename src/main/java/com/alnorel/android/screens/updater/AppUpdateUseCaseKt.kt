package com.alnorel.android.screens.updater
