/*
 * Stand-in for libplayerAlnorelLegacy.0.0.32.so, the same native players as
 * libplayerAlnorel.0.0.32.so for Android releases before 8.0 (com.alnorel.player.VideoPlayer
 * loads one or the other by API level). Written for this project; it is not the real library.
 * It is the same stand-in: see stubs/playerAlnorel.0.0.32/player.c.
 */
#include "../playerAlnorel.0.0.32/player.c"
