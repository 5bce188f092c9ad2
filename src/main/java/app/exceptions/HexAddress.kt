package app.exceptions

/** Identity hash of [obj] in hex, for toString() output. */
fun hexAddress(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))
