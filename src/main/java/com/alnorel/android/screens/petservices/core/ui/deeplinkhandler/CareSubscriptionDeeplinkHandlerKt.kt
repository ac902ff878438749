package com.alnorel.android.screens.petservices.core.ui.deeplinkhandler
