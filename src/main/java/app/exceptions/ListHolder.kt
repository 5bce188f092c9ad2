package app.exceptions

/** A job state that may carry a node list; [list] is null when it does not. */
interface ListHolder {
    val list: NodeList?
}
