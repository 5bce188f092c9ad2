package app.subject

import app.stream.StreamObserver
import app.stream.handle.Handle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MulticastSubjectTest {
    private class Rec(val onValue: (Int) -> Unit = {}) : StreamObserver<Int> {
        val events = mutableListOf<Any>()
        lateinit var handle: Handle
        override fun onSubscribe(handle: Handle) { this.handle = handle }
        override fun onNext(value: Int) { events += value; onValue(value) }
        override fun onError(error: Throwable) { events += error }
        override fun onComplete() { events += "done" }
    }

    @Test
    fun currentSubscribersGetValuesUntilReleasedAndNullIsRefused() {
        val subject = MulticastSubject<Int>()
        val a = Rec().also { subject.subscribeObserver(it) }
        val b = Rec().also { subject.subscribeObserver(it) }
        subject.onNext(1)
        a.handle.release()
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
        assertEquals(listOf<Any>(error), Rec().also { failed.subscribeObserver(it) }.events)
        assertEquals(listOf<Any>("done"), Rec().also { completed.subscribeObserver(it) }.events)
    }

    @Test
    fun subscriptionReleasedDuringDeliveryMissesThatValue() {
        val subject = MulticastSubject<Int>()
        lateinit var b: Rec
        subject.subscribeObserver(Rec { b.handle.release() })
        b = Rec().also { subject.subscribeObserver(it) }
        subject.onNext(1)
        assertEquals(emptyList<Any>(), b.events)
    }

    @Test
    fun errorAfterTerminationGoesToReporter() {
        val subject = MulticastSubject<Int>()
        val rec = Rec().also { subject.subscribeObserver(it) }
        subject.onComplete()
        val caught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val old = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> caught += e }
        val late = IllegalStateException()
        try { subject.onError(late) } finally { thread.uncaughtExceptionHandler = old }
        assertEquals(listOf(late), caught)
        assertEquals(listOf<Any>("done"), rec.events)
    }
}
