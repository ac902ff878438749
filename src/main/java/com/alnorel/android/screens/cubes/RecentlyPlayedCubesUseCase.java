/*
 * Builds the stream for one page of recently played cubes. updateRange stores an offset and limit.
 * Each execution validates them and fetches that page of games from the repository. It then maps
 * the Game list to GameModel objects, emits each model on its own, takes its cube and gathers the
 * cubes back into one list. Finally it resets the range to -1, so updateRange has to be called
 * before every execution.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.GameModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.cube.Game;
import com.alnorel.android.repositories.RecentlyPlayedCubesRepository;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

@PerActivity
public final class RecentlyPlayedCubesUseCase extends UseCase<List<CubeModel>> {

    private final RecentlyPlayedCubesRepository repository;

    private final Mapper<Game, GameModel> mapper;
    /**
     * These steps of the pipeline are kept in fields, so each execution reuses the same function
     * objects.
     */
    private final Func1<List<Game>, List<GameModel>> gameConverter = new GameModelConverterFunc1();
    private final Func1<List<GameModel>, Observable<GameModel>> gameListFlattener = new ToGameListFunc1();
    private final Func1<GameModel, CubeModel> cubeExtractor = new CubeModelExtractorFunc1();

    private final Action0 clearDataAction = new ClearDataAfterTerminateAction0();

    private int offset;
    private int limit;

    public RecentlyPlayedCubesUseCase(RecentlyPlayedCubesRepository repository,
                                      Mapper<Game, GameModel> mapper) {
        if (repository == null) {
            throw new IllegalArgumentException("RecentlyPlayedCubesRepository can't be null");
        }
        this.repository = repository;

        if (mapper == null) {
            throw new IllegalArgumentException("GameModelMapper can't be null");
        }
        this.mapper = mapper;
    }

    public final void updateRange(final int offset, final int limit) {
        validateRange(offset, limit);

        this.offset = offset;
        this.limit = limit;
    }

    @Override
    protected final Observable<List<CubeModel>> buildUseCaseObservable() {
        validateRange(offset, limit);
        // Example: a page of three games, two of them on the same cube, yields a list of three
        // CubeModel objects in game order, and duplicates are not merged. toList emits only when
        // the source completes, so a repository stream that never completes gives no result.
        return repository.getRecentlyPlayedCubes(offset, limit)
                .map(gameConverter)
                .flatMap(gameListFlattener)
                .map(cubeExtractor)
                .toList()
                .doAfterTerminate(clearDataAction);
    }

    /**
     * The offset must be 0 or more and the limit at least 1. The -1 values set after each run fail
     * both checks.
     */
    private static void validateRange(final int offset, final int limit) {
        if (offset < 0) {
            throw new IllegalArgumentException("Offset can't be less than 0");
        }

        if (limit <= 0) {
            throw new IllegalArgumentException("Limit can't be less than 1");
        }
    }

    private static final class ToGameListFunc1 implements Func1<List<GameModel>, Observable<GameModel>> {
        @Override
        public final Observable<GameModel> call(List<GameModel> gameModelList) {
            // Turns one list into a stream of its elements, so each game can be mapped to its cube
            // on its own.
            return Observable.from(gameModelList);
        }
    }

    /**
     * The game's CubeModel, which carries its cube's web link from the mapper. A game with a null
     * cube throws NullPointerException.
     */
    private static final class CubeModelExtractorFunc1 implements Func1<GameModel, CubeModel> {
        @Override
        public final CubeModel call(GameModel gameModel) {
            return gameModel.cube;
        }
    }

    private final class GameModelConverterFunc1 implements Func1<List<Game>, List<GameModel>> {
        @Override
        public final List<GameModel> call(List<Game> gameApiList) {
            return mapper.transform(gameApiList);
        }
    }

    private class ClearDataAfterTerminateAction0 implements Action0 {
        @Override
        public void call() {
            offset = -1;
            limit = -1;
        }
    }
}
