package com.alnorel.android.screens.petjournal
