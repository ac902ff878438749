/*
 * Immutable record of a game: the cube, the player, a score, and start and end times, where only
 * the two times are required.
 */
package com.alnorel.android.model;

import java.util.Date;

public final class GameModel {

    private final int id;
    public final CubeModel cube;
    private final BaseUserModel player;
    private final int score;
    private final Date startTime;
    private final Date endTime;

    /**
     * Only the times are validated: cube and player may be null, and id and score accept any int.
     */
    public GameModel(final int id,
                     final CubeModel cube,
                     final BaseUserModel player,
                     final int score,
                     final Date startTime,
                     final Date endTime) {
        if (startTime == null) {
            throw new IllegalArgumentException("StartTime can't be null");
        }
        if (endTime == null) {
            throw new IllegalArgumentException("EndTime can't be null");
        }

        this.id = id;
        this.cube = cube;
        this.player = player;
        this.score = score;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
