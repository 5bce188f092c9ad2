package app.exceptions

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** A job whose [state] is either a single node or a [NodeList]; [updater] swaps it atomically. */
open class JobSupport : Job {
    @JvmField
    @Volatile
    var state: Any? = null

    companion object {
        @JvmField
        val updater: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "state")
    }
}
