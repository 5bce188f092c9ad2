package app.support

import java.io.File

/**
 * A string key/value store kept as one file per key in [dir]; values survive the process.
 */
class PreferenceStore(private val dir: File) {
    init {
        dir.mkdirs()
    }

    private fun fileOf(key: String) = File(dir, key.hashCode().toString())

    fun getAsString(key: String): String? = synchronized(this) {
        fileOf(key).takeIf { it.exists() }?.readText()
    }

    fun put(key: String, value: String) = synchronized(this) {
        fileOf(key).writeText(value)
    }

    fun getString(key: String): String? = getAsString(key)

    fun putString(key: String, value: String) = put(key, value)

    companion object {
        /** One store per directory and process, keyed by "<dir>_<pid>". */
        @JvmField
        val instances = HashMap<String, PreferenceStore>()
    }
}
