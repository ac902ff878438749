package com.alnorel.android.play.shangyung
