/*
 * One-shot use case that deletes one of a cube's videos through CareRepository. cubeId and videoId
 * must be set on the fields before each build. The finally block resets both to -1 after the
 * repository call, even if that call throws, so a second build without new ids fails the checks.
 */
package com.alnorel.android.screens.care;

import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

public class CareDeleteVideoUseCase
  extends UseCase<Void>
{
  long cubeId;
  long videoId;
  private final CareRepository repository;
  
  public CareDeleteVideoUseCase(CareRepository repository)
  {
    if (repository == null) {
      throw new IllegalArgumentException("repository == null");
    }
    this.repository = repository;
  }
  
  @Override
  protected Observable<Void> buildUseCaseObservable()
  {
    if (this.cubeId < 1L) {
      throw new IllegalStateException("mCubeId not set");
    }
    if (this.videoId < 1L) {
      throw new IllegalStateException("videoId not set");
    }
    try
    {
      Observable<Void> observable = this.repository.deleteVideo(this.cubeId, this.videoId);
      return observable;
    }
    finally
    {
      this.cubeId = -1L;
      this.videoId = -1L;
    }
  }
}
