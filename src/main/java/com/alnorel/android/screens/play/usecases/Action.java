/*
 * Names the flow steps that GameFlowControllerImpl dispatches, chains and retries through
 * GameErrorHandlerImpl.
 */
package com.alnorel.android.screens.play.usecases;

enum Action {
    REQUEST_GAME_INFO,
    CHECK_PRIVACY_MODE,
    ENQUEUE,
    INVITE,
    UPDATE,
    PREPARE_WATCH_STREAM,
    START_WATCH_STREAM,
    STOP_WATCH_STREAM,
    STOP_GAME,
    FINISH_GAME
}
