/*
 * Produces one ArchivedCubeModel per archived cube. It fetches the archived list from the cube
 * repository, splits it into single cubes and pairs each with its care summary from the care
 * repository. A failed list fetch is logged and replaced by an empty list, so the stream then
 * completes without emitting.
 */
package com.alnorel.android.screens.home;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.network.ArchivedCube;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.care.model.CareSummary;
import com.alnorel.logger.Logger;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class GetArchivedCamerasUseCase extends UseCase<ArchivedCubeModel> {

    private final CubeRepository cubeRepository;
    private final CareRepository careRepository;

    GetArchivedCamerasUseCase(CubeRepository cubeRepository, CareRepository careRepository) {
        if (cubeRepository == null) {
            throw new IllegalArgumentException("cubeRepository shouldn't be null");
        }
        if (careRepository == null) {
            throw new IllegalArgumentException("careRepository shouldn't be null");
        }
        this.cubeRepository = cubeRepository;
        this.careRepository = careRepository;
    }

    @Override
    protected Observable<ArchivedCubeModel> buildUseCaseObservable() {
        // Only the list fetch is guarded; an error from a care summary lookup passes through and
        // ends the stream with that error.
        return cubeRepository.getArchivedCubes()
                .onErrorReturn(new Func1<Throwable, List<ArchivedCube>>() {
                    @Override
                    public List<ArchivedCube> call(Throwable throwable) {
                        Logger.d(LogScopes.HOME, "GetArchivedCamerasUseCase", throwable.getMessage(), throwable);
                        return Collections.emptyList();
                    }
                })
                .flatMap(new ListToItemFunc1());
    }

    private class ListToItemFunc1 implements Func1<List<ArchivedCube>, Observable<ArchivedCubeModel>> {

        @Override
        public Observable<ArchivedCubeModel> call(List<ArchivedCube> archivedCubes) {
            // flatMap merges the inner streams, so models may arrive in a different order than the
            // list when lookups finish out of order.
            return Observable.from(archivedCubes)
                    .flatMap(new ArchivedCubeToModelFunc1());
        }
    }

    private class ArchivedCubeToModelFunc1 implements Func1<ArchivedCube, Observable<ArchivedCubeModel>> {

        @Override
        public Observable<ArchivedCubeModel> call(ArchivedCube archivedCube) {
            // Each summary the care repository emits yields one model, so a lookup that emits
            // nothing drops that cube from the result.
            return careRepository.getCareSummary(archivedCube.cubeId)
                    .flatMap(new CareSummaryToModelFunc1(archivedCube));
        }
    }

    private class CareSummaryToModelFunc1 implements Func1<CareSummary, Observable<ArchivedCubeModel>> {

        private final ArchivedCube archivedCube;

        /**
         * Holds on to the cube so it can be paired with the summary that arrives later.
         */
        CareSummaryToModelFunc1(ArchivedCube archivedCube) {
            this.archivedCube = archivedCube;
        }

        @Override
        public Observable<ArchivedCubeModel> call(CareSummary careSummary) {
            return Observable.just(new ArchivedCubeModel(archivedCube, careSummary));
        }
    }
}
