package app.stream;

/**
 * A source of values that observers subscribe to.
 */
public abstract class StreamSource<T> {
    /** Connects the observer. Subclasses call its onSubscribe first. */
    protected abstract void subscribeObserver(StreamObserver<? super T> observer);
}
