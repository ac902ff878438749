/*
 * Supplies the players for one activity component. The PJSIP audio player and the video player
 * come from their holder singletons, and the ShangYung player is built per component from shared
 * managers and the context. The video player is also exposed as an RtcpStatisticProvider, so both
 * types resolve to the same object within one component.
 */
package com.alnorel.player

import android.content.Context
import com.symetec.RtcpStatisticProvider
import com.hl.symetec.connection.SYunManager
import com.alnorel.android.di.PerActivity
import com.alnorel.android.play.shangyung.ShangYungPlayer
import com.alnorel.android.play.shangyung.media.SYAudioDataProcess
import com.alnorel.android.play.shangyung.media.SYSpeakDataProcess
import dagger.Module
import dagger.Provides

@Module
object PlayerModule {

    /**
     * Scoped, so each activity component keeps the first instance it takes from the holder.
     */
    @PerActivity
    @Provides
    fun providePjsipAudioPlayer(): PJSIPAudioPlayer = PJSIPAudioPlayer.PJSIPAudioPlayerHolder.instance

    /**
     * Returns the scoped VideoPlayer under the RtcpStatisticProvider type, so both injections within one
     * activity component get the same object.
     */
    @PerActivity
    @Provides
    fun bindVideoPlayer(videoPlayer: VideoPlayer): RtcpStatisticProvider = videoPlayer

    @PerActivity
    @Provides
    fun provideShangYungPlayer(context: Context): ShangYungPlayer {
        // Built once per activity component. The speak processor is created with the context and
        // the two numeric arguments shown.
        return ShangYungPlayer(
            SYunManager.getInstance(),
            SYAudioDataProcess.getInstance(),
            SYSpeakDataProcess.getInstance(context, 16000, 2),
            context
        )
    }

    /**
     * This binding also feeds the RtcpStatisticProvider binding above, so both types share this
     * one scoped instance.
     */
    @PerActivity
    @Provides
    fun provideVideoPlayer(): VideoPlayer = VideoPlayer.VideoPlayerHolder.instance

}
