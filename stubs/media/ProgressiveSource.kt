// Audio-player stand-in (media.*): a media source for one "rawresource:///<id>" uri, and the factory
// that opens such a uri as an android.media.MediaPlayer.
package media

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import java.util.concurrent.CopyOnWriteArrayList

class ProgressiveSource(
    val uri: Uri,
    val dataSourceFactory: RawDataSourceFactory,
    val extractorsFactory: Any,
    val drmSessionManager: Any?,
    val loadErrorPolicy: Any
) {
    private val eventListeners = CopyOnWriteArrayList<Pair<Handler, Any>>()

    fun addEventListener(handler: Handler, listener: Any) {
        eventListeners.add(handler to listener)
    }

    fun removeEventListener(listener: Any) {
        eventListeners.removeAll { it.second === listener }
    }
}

class RawDataSourceFactory(private val context: Context) {
    /** A prepared player for "rawresource:///<resId>", or null if the uri or the resource can't be played. */
    fun open(uri: Uri): MediaPlayer? {
        if (uri.scheme != "rawresource") return null
        val resId = uri.lastPathSegment?.toIntOrNull() ?: return null
        return MediaPlayer.create(context, resId)
    }
}
