package com.alnorel.android.setup.screens.setup

import dagger.Module

/**
 * Listed by the BT, QR and Wi-Fi setup components. The generated components take no binding from
 * here: firmware checks during setup go through the step use cases of each connection's module.
 */
@Module
object SetupFirmwareUpdatesModule
