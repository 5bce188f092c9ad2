package app.subject;

import app.stream.StreamObserver;
import app.stream.StreamSource;

/**
 * Acts as both source and observer, so it can sit between an upstream and its subscribers.
 */
public abstract class BaseSubject<T> extends StreamSource<T> implements StreamObserver<T> {}
