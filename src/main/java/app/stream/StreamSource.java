package app.stream;

/**
 * A source of values that observers subscribe to.
 */
public abstract class StreamSource<T> {
    /** Entry point for callers: hands the observer to {@link #subscribeObserver}. */
    public final void subscribe(StreamObserver<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        subscribeObserver(observer);
    }

    /** Connects the observer. Subclasses call its onSubscribe first. */
    protected abstract void subscribeObserver(StreamObserver<? super T> observer);
}
