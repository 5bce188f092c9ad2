// Audio-player stand-in (player.*): the player object of SoundPlayer.exoPlayer, with the members
// RawAudioPlayer touches. The playback itself runs in playback.PlayerCore's internal player.
package player

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import media.ProgressiveSource
import playback.PlayerCore
import java.util.concurrent.CopyOnWriteArrayList

class AudioPlayer internal constructor(playingState: MutableLiveData<Boolean>) {
    var currentSource: ProgressiveSource? = null
    val analytics = Analytics()
    val eventHandler = Handler(Looper.getMainLooper())
    val playerCore = PlayerCore(playingState)
    val audioFocus = AudioFocus()

    /** The player belongs to the main thread; other threads only get a warning. */
    fun checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) Log.w("AudioPlayer", "Player accessed on a non-main thread")
    }

    /** command: 1 play when ready, 0 wait for audio focus, -1 do not play. */
    fun updatePlayWhenReady(command: Int, playWhenReady: Boolean) {
        playerCore.playWhenReady = playWhenReady && command == 1
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        checkThread()
        updatePlayWhenReady(if (playWhenReady) 1 else -1, playWhenReady)
    }
}

/** Event listeners registered with their handlers. Nothing in this stand-in reports to them. */
class Analytics {
    val listenerSet = ListenerSet()

    fun removeListener(listener: Any, handler: Handler) {
        listenerSet.entries.removeAll { it.listener === listener && it.handler === handler }
    }

    class ListenerSet {
        val entries = CopyOnWriteArrayList<Entry>()
    }

    class Entry(val handler: Handler, val listener: Any)
}

/** Audio focus state. The stand-in never requests focus (short ticks), so focusState stays 0. */
class AudioFocus {
    var focusState: Int = 0
        private set

    fun abandonFocus() {
        focusState = 0
    }
}
