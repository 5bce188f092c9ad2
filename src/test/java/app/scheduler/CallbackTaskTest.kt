/*
 * Checks that CallbackTask.execute runs its callback exactly once and returns -1.
 */
package app.scheduler

import org.junit.Assert.assertEquals
import org.junit.Test
import support.CallbackHolder

class CallbackTaskTest {
    @Test
    fun executeRunsCallbackAndReturnsMinusOne() {
        var runs = 0
        val task = CallbackTask("task", CallbackHolder.RunnableCallback { runs++ })
        assertEquals(-1L, task.execute())
        assertEquals(1, runs)
    }
}
