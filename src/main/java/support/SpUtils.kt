package support

import android.content.Context

/**
 * Boolean "has happened" flags such as an accepted agreement or a seen page, all in one
 * SharedPreferences file.
 */
object SpUtils {
    private fun prefs(context: Context) =
        context.getSharedPreferences("TrineaAndroidCommon", Context.MODE_PRIVATE)

    @JvmStatic
    fun hasFlag(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    @JvmStatic
    fun setFlag(context: Context, key: String) {
        prefs(context).edit().putBoolean(key, true).apply()
    }
}
