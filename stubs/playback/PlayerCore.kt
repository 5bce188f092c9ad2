// Audio-player stand-in (playback.*): the player core with the fields RawAudioPlayer sets, and its internal
// player, whose main-looper handler plays a source with android.media.MediaPlayer.
package playback

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import media.ProgressiveSource
import java.util.concurrent.CopyOnWriteArraySet

class PlayerCore(playingState: MutableLiveData<Boolean>) {
    /** Setting it tells the internal player to start or pause. */
    var playWhenReady: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            // The message goes to a handler on the main looper, so the internal player here runs
            // on the main thread, unlike the player this imitates, which runs its internal player
            // on a thread of its own.
            internalPlayer.handlerWrapper.handler
                .obtainMessage(InternalPlayer.MSG_SET_PLAY_WHEN_READY, if (value) 1 else 0, 0).sendToTarget()
        }
    var pendingCount: Int = 0
    var pendingPositionMs: Long = 0L
    var hasPendingPrepare: Boolean = false
    var pendingAcks: Int = 0
    val window: Any = Any()
    val trackSelector: Any = Any()
    val listeners = CopyOnWriteArraySet<Listener>()
    var playbackInfo = PlaybackInfo(Any(), null, PeriodId(0), 0L, -9223372036854775807L, 1, false, Any(), Any(), PeriodId(0), 0L, 0L, 0L)
    val internalPlayer = InternalPlayer(this, playingState)

    fun interface Listener {
        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)
    }

    /** Tells the update's listeners the new state, if it changed. */
    fun notifyListeners(update: PlaybackInfoUpdate) {
        // Listeners hear only a change of playback state; a change of playWhenReady alone, which
        // the imitated player also reports through onPlayerStateChanged, reaches nobody here.
        if (update.playbackInfo.playbackState == update.previousPlaybackInfo.playbackState) return
        for (listener in update.listeners) listener.onPlayerStateChanged(update.playWhenReady, update.playbackInfo.playbackState)
    }

    internal fun setPlaybackState(state: Int) {
        val previous = playbackInfo
        if (previous.playbackState == state) return
        playbackInfo = previous.copy(playbackState = state, isLoading = false)
        notifyListeners(PlaybackInfoUpdate(playbackInfo, previous, listeners, trackSelector, false, 0, 0, false, playWhenReady))
    }

    class PlaybackInfoUpdate(
        val playbackInfo: PlaybackInfo,
        val previousPlaybackInfo: PlaybackInfo,
        val listeners: Collection<Listener>,
        val trackSelector: Any,
        val positionDiscontinuity: Boolean,
        val positionDiscontinuityReason: Int,
        val timelineChangeReason: Int,
        val seekProcessed: Boolean,
        val playWhenReady: Boolean
    )
}

class HandlerWrapper(val handler: Handler)

/**
 * Plays sources handed to it by message on the main looper: MSG_PREPARE (obj = ProgressiveSource) and
 * MSG_SET_PLAY_WHEN_READY (arg1 = 1/0). Setting playingState to false from outside stops the sound.
 */
class InternalPlayer(private val core: PlayerCore, private val playingState: MutableLiveData<Boolean>) {
    val handlerWrapper = HandlerWrapper(Handler(Looper.getMainLooper(), ::handle))
    private var mediaPlayer: MediaPlayer? = null
    private var ended = false

    init {
        playingState.observeForever { playing -> if (!playing) mediaPlayer?.run { if (isPlaying) pause() } }
    }

    private fun handle(msg: Message): Boolean {
        when (msg.what) {
            MSG_PREPARE -> prepare(msg.obj as ProgressiveSource)
            MSG_SET_PLAY_WHEN_READY -> if (msg.arg1 != 0) play() else pause()
            else -> return false
        }
        return true
    }

    private fun prepare(source: ProgressiveSource) {
        mediaPlayer?.release()
        mediaPlayer = null
        ended = false
        playingState.value = false
        val player = source.dataSourceFactory.open(source.uri)
        core.hasPendingPrepare = false
        if (core.pendingAcks > 0) core.pendingAcks--
        if (player == null) {
            core.setPlaybackState(1)
            return
        }
        player.setOnCompletionListener {
            ended = true
            playingState.value = false
            core.setPlaybackState(4)
        }
        mediaPlayer = player
        core.setPlaybackState(3)
        if (core.playWhenReady) play()
    }

    private fun play() {
        val player = mediaPlayer ?: return
        if (ended || player.isPlaying) return
        player.start()
        playingState.value = true
    }

    private fun pause() {
        val player = mediaPlayer ?: return
        if (player.isPlaying) player.pause()
        playingState.value = false
    }

    companion object {
        const val MSG_PREPARE = 0
        const val MSG_SET_PLAY_WHEN_READY = 1
    }
}
