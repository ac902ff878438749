/*
 * Declares no methods; GameState holders are passed around under this type.
 */
package com.alnorel.android.screens.play.states;

public interface GameStateHolder {
}
