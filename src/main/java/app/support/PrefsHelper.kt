/*
 * Reads and writes single values in the private "sp_normal" preferences of the application
 * instance, fetched anew on each call. putValue picks the typed putter from the runtime type and
 * commits synchronously; anything else is cast to Float, so a null value or any other type throws.
 */
package app.support

import android.annotation.SuppressLint
import android.content.Context
import com.calmetor.awesome_clock_ace.GlobalApp

@SuppressLint("StaticFieldLeak")
object PrefsHelper {
    val appContext: GlobalApp get() = GlobalApp.getInstance()

    fun getString2(key: String): String? {
        return appContext.getSharedPreferences("sp_normal", Context.MODE_PRIVATE).getString(key, null)
    }

    fun putValue(value: Any?, key: String) {
        val editor = appContext.getSharedPreferences("sp_normal", Context.MODE_PRIVATE).edit()
        when {
            value is String -> editor.putString(key, value)
            value is Boolean -> editor.putBoolean(key, value)
            value is Int -> editor.putInt(key, value)
            value is Long -> editor.putLong(key, value)
            else -> editor.putFloat(key, (value as Float?)!!)
        }
        editor.commit()
    }
}
