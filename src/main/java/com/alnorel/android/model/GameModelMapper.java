/*
 * Converts Game entities into GameModel objects. Both transform overloads go through toGameModel,
 * which parses the start and end timestamps and maps the cube and the player through the injected
 * mappers. The constructor requires both mappers.
 */
package com.alnorel.android.model;

import com.alnorel.android.helpers.TimestampHelper;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.entity.cube.Game;
import com.alnorel.android.core.network.entity.feed.BaseUserProfile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class GameModelMapper implements Mapper<Game, GameModel> {

    private final Mapper<Cube, CubeModel> cubeModelMapper;
    private final Mapper<BaseUserProfile, BaseUserModel> baseUserModelMapper;

    @Override
    public GameModel transform(final Game entity) {
        return toGameModel(entity);
    }

    GameModelMapper(final Mapper<Cube, CubeModel> cubeModelMapper,
                    final Mapper<BaseUserProfile, BaseUserModel> baseUserModelMapper) {
        if (cubeModelMapper == null) {
            throw new IllegalArgumentException("CubeModelMapper can't be null");
        }
        if (baseUserModelMapper == null) {
            throw new IllegalArgumentException("BaseUserModelMapper can't be null");
        }

        this.cubeModelMapper = cubeModelMapper;
        this.baseUserModelMapper = baseUserModelMapper;
    }

    private GameModel toGameModel(final Game entity) {
        if (entity == null) {
            throw new IllegalArgumentException("Game can't be null");
        }

        Date startTime = TimestampHelper.parseServerDate(entity.start);
        // A missing or unparseable time becomes the current moment, so GameModel's non-null check
        // on both times is always met here.
        if (startTime == null) {
            startTime = new Date();
        }
        // If neither time parses, each gets its own new Date(), so the end may fall a few
        // milliseconds after the start.
        Date endTime = TimestampHelper.parseServerDate(entity.end);
        if (endTime == null) {
            endTime = new Date();
        }
        // The entity's duration is passed in the score position, and the alnorel field supplies
        // the cube.
        return new GameModel(entity.id,
                cubeModelMapper.transform(entity.alnorel),
                baseUserModelMapper.transform(entity.player),
                entity.duration,
                startTime,
                endTime
        );
    }

    @Override
    public List<GameModel> transform(final List<Game> entities) {
        if (entities == null) {
            throw new IllegalArgumentException("Game list can't be null");
        }

        List<GameModel> gameModels = new ArrayList<>(entities.size());
        // A null game in the list throws IllegalArgumentException and stops the conversion, so no
        // partial list is returned.
        for (final Game game : entities) {
            gameModels.add(toGameModel(game));
        }

        return gameModels;
    }
}
