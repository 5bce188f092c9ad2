/*
 * Checks that MainHandler gives its Handler.Callback each message first and skips handleMessage
 * when the callback returns true. It also checks that CompatFlags.IMMUTABLE_FLAG equals
 * PendingIntent.FLAG_IMMUTABLE.
 */
package app.widget

import android.app.PendingIntent
import android.os.Handler
import android.os.Looper
import android.os.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainHandlerTest {
    @Test
    fun callbackSeesEachMessageFirstAndConsumesWhatItHandles() {
        val order = mutableListOf<String>()
        val callback = object : Handler.Callback {
            // Returning true for message 2 consumes it, so handleMessage sees only message 1.
            override fun handleMessage(msg: Message): Boolean { order += "callback${msg.what}"; return msg.what == 2 }
        }
        val handler = object : MainHandler(Looper.getMainLooper(), callback) {
            override fun handleMessage(msg: Message) { order += "handler${msg.what}" }
        }
        handler.sendEmptyMessage(1)
        handler.sendEmptyMessage(2)
        // Sent messages wait in the main looper until idle runs them in order.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("callback1", "handler1", "callback2"), order)
    }

    @Test
    fun immutableFlagIsPendingIntentFlagOnApi23AndUp() {
        assertEquals(PendingIntent.FLAG_IMMUTABLE, CompatFlags.IMMUTABLE_FLAG)
    }
}
