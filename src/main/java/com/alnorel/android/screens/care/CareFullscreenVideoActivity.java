/*
 * Activity that plays one video full screen from a URL passed in the launch intent. onCreate loads
 * the path into the VideoView, attaches a MediaController and starts playback once the player
 * reports it is prepared, changing the progress bar's visibility at that point. A Handler
 * schedules runnables that show or hide the support action bar and clear the controls-visible
 * flag. A touch listener restarts the delay before hiding.
 */
package com.alnorel.android.screens.care;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.ActionBar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

public class CareFullscreenVideoActivity
  extends BaseActivity
{
  private final Handler handler = new Handler();
  private final Runnable hideFinishedRunnable = new Runnable()
  {
    @Override
    @SuppressLint({"InlinedApi"})
    public void run() {}
  };
  private final Runnable hideActionBarRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      ActionBar actionBar = CareFullscreenVideoActivity.this.getSupportActionBar();
      if (actionBar != null) {
        actionBar.show();
      }
    }
  };
  private boolean controlsVisible;
  private final View.OnTouchListener touchListener = new View.OnTouchListener()
  {
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
      // Restart the delay before the controls get hidden
      CareFullscreenVideoActivity.this.handler.removeCallbacks(CareFullscreenVideoActivity.this.hideControlsRunnable);
      // postDelayed takes milliseconds, so the controls hide three seconds after the last touch.
      // Returning false lets the touched view still handle the event.
      CareFullscreenVideoActivity.this.handler.postDelayed(CareFullscreenVideoActivity.this.hideControlsRunnable, 3000L);
      return false;
    }
  };
  /**
   * Hides the action bar and marks the controls as hidden. It also cancels a pending
   * hideActionBarRunnable and schedules hideFinishedRunnable 300 ms later.
   */
  private final Runnable hideControlsRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      ActionBar actionBar = CareFullscreenVideoActivity.this.getSupportActionBar();
      if (actionBar != null) {
        actionBar.hide();
      }
      CareFullscreenVideoActivity.this.controlsVisible = false;
      CareFullscreenVideoActivity.this.handler.removeCallbacks(CareFullscreenVideoActivity.this.hideActionBarRunnable);
      CareFullscreenVideoActivity.this.handler.postDelayed(CareFullscreenVideoActivity.this.hideFinishedRunnable, 300L);
    }
  };
  private View progressBar;
  private VideoView videoView;
  
  /**
   * Builds the launch intent. The URL travels as the EXTRA_URL string extra, which onCreate reads
   * back.
   */
  public static Intent createIntent(Context context, String url)
  {
    Intent intent = new Intent(context, CareFullscreenVideoActivity.class);
    intent.putExtra("EXTRA_URL", url);
    return intent;
  }
  
  @Override
  protected final void setupViews() {}
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_care_fullscreen_video);
    // Controls start out visible; hideControlsRunnable is what clears this flag.
    this.controlsVisible = true;
    this.videoView = ((VideoView)findViewById(R.id.care_activity_fullscreen_video));
    this.progressBar = findViewById(R.id.care_activity_fullscreen_progressbar);
    String url = getIntent().getStringExtra("EXTRA_URL");
    this.videoView.setVideoPath(url);
    this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
    {
      @Override
      public void onPrepared(MediaPlayer player)
      {
        // Removing the listener first means any later prepare callback on this view does not call
        // start() again.
        CareFullscreenVideoActivity.this.videoView.setOnPreparedListener(null);
        CareFullscreenVideoActivity.this.videoView.start();
        CareFullscreenVideoActivity.this.progressBar.setVisibility(8);
      }
    });
    // The controller anchors to the video view and drives it as its media player, which gives the
    // user play, pause and seek controls.
    MediaController mediaController = new MediaController(this);
    mediaController.setAnchorView(this.videoView);
    mediaController.setMediaPlayer(this.videoView);
    this.videoView.setMediaController(mediaController);
  }
  
  @Override
  protected void onPostCreate(Bundle savedInstanceState)
  {
    super.onPostCreate(savedInstanceState);
  }
}
