package com.alnorel.android.play.controllers
