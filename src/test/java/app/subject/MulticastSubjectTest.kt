/*
 * Checks MulticastSubject's delivery rules using Rec, an Observer that records values, errors and
 * completion in order and keeps its Disposable. Values reach only current subscribers, and null is
 * refused. A late subscriber sees only the stored terminal event, and disposal during a delivery
 * applies within that delivery. An error after termination leaves subscribers untouched and goes
 * to the uncaught handler.
 */
package app.subject

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MulticastSubjectTest {
    private class Rec(val onValue: (Int) -> Unit = {}) : Observer<Int> {
        val events = mutableListOf<Any>()
        lateinit var handle: Disposable
        override fun onSubscribe(handle: Disposable) { this.handle = handle }
        // onValue runs after recording, letting a test act from inside a delivery.
        override fun onNext(value: Int) { events += value; onValue(value) }
        override fun onError(error: Throwable) { events += error }
        override fun onComplete() { events += "done" }
    }

    @Test
    fun currentSubscribersGetValuesUntilDisposedAndNullIsRefused() {
        val subject = MulticastSubject<Int>()
        val a = Rec().also { subject.subscribe(it) }
        val b = Rec().also { subject.subscribe(it) }
        subject.onNext(1)
        a.handle.dispose()
        subject.onNext(2)
        assertEquals(listOf<Any>(1), a.events)
        assertEquals(listOf<Any>(1, 2), b.events)
        assertThrows(NullPointerException::class.java) { subject.onNext(null) }
    }

    @Test
    fun lateSubscriberGetsOnlyStoredErrorOrCompletion() {
        val failed = MulticastSubject<Int>()
        val error = IllegalStateException()
        failed.onNext(1)
        failed.onError(error)
        val completed = MulticastSubject<Int>()
        completed.onNext(1)
        completed.onComplete()
        assertEquals(listOf<Any>(error), Rec().also { failed.subscribe(it) }.events)
        assertEquals(listOf<Any>("done"), Rec().also { completed.subscribe(it) }.events)
    }

    @Test
    fun subscriptionDisposedDuringDeliveryMissesThatValue() {
        val subject = MulticastSubject<Int>()
        lateinit var b: Rec
        // The first subscriber disposes the second while the value is being delivered, so the
        // second, reached after it, records nothing.
        subject.subscribe(Rec { b.handle.dispose() })
        b = Rec().also { subject.subscribe(it) }
        subject.onNext(1)
        assertEquals(emptyList<Any>(), b.events)
    }

    @Test
    fun errorAfterTerminationGoesToRxJavaPlugins() {
        val subject = MulticastSubject<Int>()
        val rec = Rec().also { subject.subscribe(it) }
        subject.onComplete()
        val caught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val old = thread.uncaughtExceptionHandler
        // RxJavaPlugins passes an undeliverable error to the current thread's uncaught handler
        // when no error handler is set, so the test catches it there.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> caught += e }
        val late = IllegalStateException()
        try { subject.onError(late) } finally { thread.uncaughtExceptionHandler = old }
        assertEquals(listOf(late), caught)
        assertEquals(listOf<Any>("done"), rec.events)
    }
}
