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

    fun putValue(defaultValue: Any?, key: String) {
        val editor = appContext.getSharedPreferences("sp_normal", Context.MODE_PRIVATE).edit()
        when {
            defaultValue is String -> editor.putString(key, defaultValue)
            defaultValue is Boolean -> editor.putBoolean(key, defaultValue)
            defaultValue is Int -> editor.putInt(key, defaultValue)
            defaultValue is Long -> editor.putLong(key, defaultValue)
            else -> editor.putFloat(key, (defaultValue as Float?)!!)
        }
        editor.commit()
    }
}
