package com.alnorel.android.screens.petjournal.ui.logevent
