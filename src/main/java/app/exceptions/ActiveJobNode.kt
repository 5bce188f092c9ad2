/*
 * Lets a job's single active handler node remove itself. removeNode either unlinks the node from a
 * list-based job state or swaps the job state from this node to ClickUtils.removedMarker by
 * compare-and-set.
 */
package app.exceptions

import app.util.ClickUtils

abstract class ActiveJobNode : LinkedListNode(), Incomplete, ListHolder {
    lateinit var job: JobSupport

    final override val isActive: Boolean
        get() = true

    final override val list: NodeList?
        get() = null

    final override fun removeNode() {
        val currentJob = job
        while (true) {
            val state = currentJob.state
            if (state !is ActiveJobNode) {
                if (state !is ListHolder || state.list == null) break
                remove()
                break
            }
            if (state !== this) break
            val marker = ClickUtils.removedMarker
            var finishedCASLoop: Boolean
            // Retry while the job state still equals this node; once another thread changes it,
            // the outer loop re-reads the state and classifies it again.
            do {
                finishedCASLoop = JobSupport.updater.compareAndSet(currentJob, state, marker)
                if (finishedCASLoop) {
                    break
                }
            } while (JobSupport.updater.get(currentJob) === state)
            if (finishedCASLoop) {
                break
            }
        }
    }

    open fun getParent(): Job = job

    final override fun toString(): String = "${javaClass.simpleName}@${hexAddress(this)}[job@${hexAddress(job)}]"
}
