/*
 * Checks how CrashHandler splits exceptions: an IOException goes to the handler it was built with,
 * while ClassCastException and RuntimeException end the process. A security manager that throws on
 * exit turns the exit into a SecurityException the test can assert. It is removed in finally so
 * exiting works again afterwards.
 */
package app.support

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    @Test
    fun castAndRuntimeExceptionsEndTheProcessOthersGoToThePreviousHandler() {
        // GlobalApp installs it when the app starts
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        val passedOn = mutableListOf<Throwable>()
        val handler = CrashHandler { _, e -> passedOn.add(e) }
        val other = IOException("disk")
        handler.uncaughtException(Thread.currentThread(), other)
        assertEquals(listOf<Throwable>(other), passedOn)

        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit")
            override fun checkPermission(perm: Permission) {}
        })
        try {
            for (e in listOf(ClassCastException(), RuntimeException())) {
                assertThrows(SecurityException::class.java) { handler.uncaughtException(Thread.currentThread(), e) }
            }
        } finally {
            System.setSecurityManager(null)
        }
        // Only the IOException was passed on; neither exit reached the previous handler.
        assertEquals(1, passedOn.size)
    }
}
