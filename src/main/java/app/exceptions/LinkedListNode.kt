package app.exceptions

/**
 * A node of a circular doubly linked list whose head is a [NodeList]. An unlinked node points to
 * itself. Not thread-safe.
 */
open class LinkedListNode {
    internal var next: LinkedListNode = this
    internal var prev: LinkedListNode = this

    /** Unlinks this node from its list. Returns false if it was not linked. */
    open fun remove(): Boolean {
        if (next === this) return false
        prev.next = next
        next.prev = prev
        next = this
        prev = this
        return true
    }

    /** Takes this node out of wherever it is held. Nodes owned by a job refine this. */
    open fun removeNode() {
        remove()
    }
}
