// Audio-player stand-in (player.*): the holder RawAudioPlayer uses to build sources and reach the player.
// Playback is done by android.media.MediaPlayer, not by a media framework.
package player

import android.content.Context
import androidx.lifecycle.MutableLiveData
import media.RawDataSourceFactory

class SoundPlayer(context: Context) {
    /** Null until [init]. */
    var exoPlayer: AudioPlayer? = null
        private set

    val sourceFactory = SourceFactory(context.applicationContext ?: context)

    /** True while a sound plays; false when it completes or is paused. */
    val playingState = MutableLiveData(false)

    fun init() {
        if (exoPlayer == null) exoPlayer = AudioPlayer(playingState)
    }
}

/** The parts a media source is built from; only the data-source factory does any work. */
class SourceFactory(context: Context) {
    val dataSourceFactory = RawDataSourceFactory(context)
    val extractorsFactory: Any = Any()
    val drmSessionManager: Any? = null
    val loadErrorPolicy: Any = Any()
}
