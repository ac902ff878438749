/*
 * Use case that loads one page of a cube's care videos for a date and returns them with each
 * video's previews sorted by time. Callers fill in date, cubeId, limit and, optionally,
 * lastVideoId before each build. A positive lastVideoId selects the repository overload that also
 * takes that id; otherwise the overload without it is used. The result passes through
 * SortPreviewsFunc1, which sends each item to SortPreviewOfCareVideoFunc1 and gathers the results
 * back into the same VideoData. All arguments are reset after each build, so they must be set
 * again for the next one.
 */
package com.alnorel.android.screens.care;

import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.care.model.CareVideo;
import com.alnorel.android.screens.care.model.Preview;
import com.alnorel.android.screens.care.model.VideoData;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class CareLoadVideoListUseCase
  extends UseCase<VideoData>
{
  private final CareRepository repository;
  private final SortPreviewsFunc1 sortPreviewsFunc;
  Calendar date;
  long cubeId;
  long lastVideoId;
  int limit;
  
  public CareLoadVideoListUseCase(CareRepository repository)
  {
    this.sortPreviewsFunc = new SortPreviewsFunc1();
    if (repository == null) {
      throw new IllegalArgumentException("repository == null");
    }
    this.repository = repository;
  }
  
  @Override
  protected Observable<VideoData> buildUseCaseObservable()
  {
    if (this.date == null) {
      throw new IllegalStateException("Calendar not set");
    }
    if (this.cubeId < 1L) {
      throw new IllegalStateException("mCubeId not set: " + this.cubeId);
    }
    if (this.limit <= 0) {
      throw new IllegalStateException("limit not set: " + this.limit);
    }
    try
    {
      Observable<VideoData> videoDataObservable = this.lastVideoId > 0L
        ? this.repository.loadVideoList(this.cubeId, this.date, this.lastVideoId, this.limit)
        : this.repository.loadVideoList(this.cubeId, this.date, this.limit);
      return videoDataObservable.flatMap(this.sortPreviewsFunc);
    }
    finally
    {
      // The reset runs even if the repository throws. Setting lastVideoId back to -1 means the
      // next build uses the overload without an id unless it is set again.
      this.cubeId = -1L;
      this.lastVideoId = -1L;
      this.limit = -1;
      this.date = null;
    }
  }
  
  static class SortPreviewOfCareVideoFunc1
    implements Func1<CareVideo, Observable<CareVideo>>
  {
    @Override
    public Observable<CareVideo> call(final CareVideo video)
    {
      // A video without previews is passed through unchanged.
      if (video.previews == null) {
        return Observable.just(video);
      }
      return Observable.from(video.previews).doOnNext(new Action1<Preview>()
      {
        @Override
        public void call(Preview preview)
        {
          // Each preview is stamped with its video's id before sorting.
          preview.setVideoId(video.videoId);
        }
      }).toSortedList(new Func2<Preview, Preview, Integer>()
      {
        @Override
        public Integer call(Preview first, Preview second)
        {
          // Orders previews by ascending time: a preview at time 10 compared with one at 25 yields
          // -15, so the first is placed before the second.
          return Integer.valueOf((int)(first.time - second.time));
        }
      }).map(new Func1<List<Preview>, CareVideo>()
      {
        @Override
        public CareVideo call(List<Preview> sortedPreviews)
        {
          video.setPreviews(sortedPreviews);
          return video;
        }
      });
    }
  }
  
  static class SortPreviewsFunc1
    implements Func1<VideoData, Observable<VideoData>>
  {
    @Override
    public Observable<VideoData> call(final VideoData videoData)
    {
      // toList gathers every processed video into one list, which replaces items on the same
      // VideoData object before it is emitted.
      return Observable.from(videoData.items).flatMap(new CareLoadVideoListUseCase.SortPreviewOfCareVideoFunc1()).toList().map(new Func1<List<CareVideo>, VideoData>()
      {
        @Override
        public VideoData call(List<CareVideo> videos)
        {
          if (videos == null) {
            throw new IllegalArgumentException("items shouldn't be null");
          }
          videoData.items = videos;
          return videoData;
        }
      });
    }
  }
}
