/*
 * Checks that ExceptionHandling.handleException runs the registered coroutine exception handlers
 * in order and then passes the exception to the thread's uncaught handler. It also checks how
 * ActiveJobNode.removeNode treats a JobSupport's state. Both handler classes append to the shared
 * list seen, so each handler test clears it first, and caughtWhile collects whatever reaches the
 * uncaught handler. The node tests set JobSupport.state by hand before each removeNode.
 */
package app.exceptions

import app.util.ClickUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Never reset here; each handler test clears it before use.
 */
val seen = mutableListOf<String>()

/** Registered first in META-INF/services; fails on exceptions whose message is "boom". */
class FirstTestHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        seen += "first"
        // Lets a test see a failing handler's error surface while the later handler still runs.
        if (exception.message == "boom") throw IllegalStateException("handler failed")
    }
}

class SecondTestHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) { seen += "second" }
}

// Robolectric because kotlin's addSuppressed probes android.os.Build, which fails outside a sandbox.
@RunWith(RobolectricTestRunner::class)
class ExceptionHandlingTest {
    private class Node : ActiveJobNode()

    private fun caughtWhile(block: () -> Unit): List<Throwable> {
        val caught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val old = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> caught += e }
        /**
         * Restoring in finally keeps a failing block from leaving the collector installed for
         * later tests.
         */
        try { block() } finally { thread.uncaughtExceptionHandler = old }
        return caught
    }

    @Test
    fun handlersRunInOrderThenExceptionReachesUncaughtHandlerWithDiagnostic() {
        seen.clear()
        val e = RuntimeException("x")
        val caught = caughtWhile { ExceptionHandling.handleException(EmptyCoroutineContext, e) }
        assertEquals(listOf("first", "second"), seen)
        assertEquals(listOf<Throwable>(e), caught)
        // Exactly one DiagnosticException is attached to the original exception as suppressed.
        assertTrue(e.suppressed.single() is DiagnosticException)
    }

    @Test
    fun throwingHandlerFailureGoesToUncaughtHandlerAndOthersStillRun() {
        seen.clear()
        val e = RuntimeException("boom")
        val caught = caughtWhile { ExceptionHandling.handleException(EmptyCoroutineContext, e) }
        assertEquals(listOf("first", "second"), seen)
        // The handler's failure arrives first, wrapped as a cause and carrying the original as
        // suppressed; the original itself follows as the second capture.
        assertEquals("handler failed", caught[0].cause!!.message)
        assertSame(e, caught[0].suppressed.single())
        assertSame(e, caught[1])
    }

    @Test
    fun removeNodeSwapsStateForRemovedMarkerWhileStateIsThatNode() {
        val node = Node().apply { job = JobSupport() }
        node.job.state = node
        node.removeNode()
        assertSame(ClickUtils.removedMarker, node.job.state)
    }

    @Test
    fun nodeThatIsNoLongerTheStateLeavesStateAndIsUnlinkedFromNodeList() {
        val job = JobSupport()
        val node = Node().apply { this.job = job }
        val other = Node()
        job.state = other
        node.removeNode()
        assertSame(other, job.state)
        // Once the state is a NodeList holding the node, removeNode unlinks it and keeps the
        // state, so a second remove() returns false.
        val list = NodeList().apply { addLast(node) }
        job.state = list
        node.removeNode()
        assertSame(list, job.state)
        assertFalse(node.remove())
    }
}
