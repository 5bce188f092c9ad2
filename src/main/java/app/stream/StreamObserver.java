package app.stream;

import app.stream.handle.Handle;

/**
 * Receives a handle, then any number of values, then at most one error or completion.
 */
public interface StreamObserver<T> {
    void onSubscribe(Handle handle);

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
