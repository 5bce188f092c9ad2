/*
 * Process-wide singleton that plays one raw resource through a lazily created SoundPlayer. prepare
 * builds a progressive source for the current resourceId and swaps it in as the player's source.
 * It then resets the playback core to a fresh PlaybackInfo at position 0, hands the source to the
 * internal playback thread and notifies listeners. Set resourceId before calling prepare; prepare
 * does nothing while the id is 0 or released is true.
 */
package app.support

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import media.ProgressiveSource
import playback.PlaybackInfo
import playback.PlayerCore
import player.SoundPlayer

class RawAudioPlayer private constructor(private val context: Context) {
    /**
     * Created on the first prepare and reused afterwards, bound to the context of the first
     * getInstance call.
     */
    val playerLazy = lazy {
        SoundPlayer(context)
    }

    var resourceId: Int = 0
    var released: Boolean = false
    /**
     * A non-zero value makes the next prepare start playback and is then reset to 0, so only the
     * first prepare autoplays unless a caller sets it again.
     */
    var playWhenReady: Int = 1

    fun prepare() {
        if (resourceId == 0 || released) return
        var resourceUri = Uri.parse("rawresource:///${resourceId}")
        val holder = playerLazy.value
        if (holder.exoPlayer == null) {
            holder.init()
        }
        val factory = holder.sourceFactory
        val mediaSource = ProgressiveSource(
            resourceUri,
            factory.dataSourceFactory,
            factory.extractorsFactory,
            factory.drmSessionManager,
            factory.loadErrorPolicy
        )
        val player = holder.exoPlayer!!

        // Detach the previous source and its analytics listeners before attaching the new one
        player.checkThread()
        val oldSource = player.currentSource
        val analytics = player.analytics
        if (oldSource != null) {
            oldSource.removeEventListener(analytics)
            // Iterates over a copy because removeListener changes listenerSet during the loop.
            for (entry in ArrayList(analytics.listenerSet.entries)) {
                analytics.removeListener(entry.listener, entry.handler)
            }
        }
        player.currentSource = mediaSource
        mediaSource.addEventListener(player.eventHandler, analytics)

        player.checkThread()
        val core = player.playerCore
        val audioFocus = player.audioFocus
        val focusResult: Int
        // When the core wants to play, any held audio focus is released and 1 is passed on;
        // otherwise -1 is passed.
        if (core.playWhenReady) {
            if (audioFocus.focusState != 0) {
                audioFocus.abandonFocus()
            }
            focusResult = 1
        } else {
            focusResult = -1
        }
        player.checkThread()
        player.updatePlayWhenReady(focusResult, core.playWhenReady)

        // Reset the playback state and hand the new source to the playback thread
        core.pendingCount = 0
        // Clears the pending counters and position so the new source starts from position 0.
        core.pendingPositionMs = 0L
        val periodId = core.playbackInfo.firstPeriodId(false, core.window)
        val oldInfo = core.playbackInfo
        val newInfo = PlaybackInfo(
            oldInfo.timeline,
            oldInfo.manifest,
            periodId,
            0L,
            -9223372036854775807L, // unset time
            2,
            false,
            oldInfo.trackGroups,
            oldInfo.trackSelection,
            periodId,
            0L,
            0L,
            0L
        )
        core.hasPendingPrepare = true
        core.pendingAcks++
        core.internalPlayer.handlerWrapper.handler.obtainMessage(0, 1, 0, mediaSource).sendToTarget()
        // The old info is captured before it is replaced, so the update carries both the new and
        // the previous state.
        val previousInfo = core.playbackInfo
        core.playbackInfo = newInfo
        core.notifyListeners(
            PlayerCore.PlaybackInfoUpdate(
                newInfo,
                previousInfo,
                core.listeners,
                core.trackSelector,
                false,
                4,
                1,
                false,
                core.playWhenReady
            )
        )

        if (playWhenReady != 0) {
            playerLazy.value.exoPlayer!!.setPlayWhenReady(true)
            playWhenReady = 0
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: RawAudioPlayer? = null

        fun getInstance(context: Context): RawAudioPlayer {
            // Double-checked locking on the volatile INSTANCE; contexts passed after the first
            // call are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RawAudioPlayer(context).also { INSTANCE = it }
            }
        }
    }
}
