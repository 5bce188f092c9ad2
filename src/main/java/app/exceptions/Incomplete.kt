package app.exceptions

/** A job state that is not finished yet. */
interface Incomplete {
    val isActive: Boolean
    val list: NodeList?
}
