package items

/** A font row; [path] is the font's asset path. */
class FontItem(val type: Int, val path: String) {
    var selected: Boolean = false
}
