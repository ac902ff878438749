package com.alnorel.android.setup.screens.setup

import dagger.Module

/**
 * Listed by the BT, QR and Wi-Fi setup components. The step use cases themselves are provided by
 * each connection's own module (BTSetupModule, QRSetupModule, WifiSetupModule), so the generated
 * components take no binding from here.
 */
@Module
object SetupStepsModule
