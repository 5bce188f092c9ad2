package app.exceptions

/** Head of the list of nodes a job holds as its state when it has more than one node. */
class NodeList : LinkedListNode(), ListHolder {
    override val list: NodeList
        get() = this

    fun addLast(node: LinkedListNode) {
        node.prev = prev
        node.next = this
        prev.next = node
        prev = node
    }
}
