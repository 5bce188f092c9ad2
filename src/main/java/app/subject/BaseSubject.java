/*
 * Base type that is both an RxJava Observable and Observer, so it can be subscribed to and fed
 * events.
 */
package app.subject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public abstract class BaseSubject<T> extends Observable<T> implements Observer<T> {}
