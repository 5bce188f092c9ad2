/*
 * Hot subject that forwards each onNext to the observers subscribed at that moment, without
 * buffering values. Subscribers live in a copy-on-write array inside an AtomicReference, which add
 * and remove replace through compareAndSet retry loops. onComplete and onError swap in the
 * TERMINATED sentinel; onError stores its error first. Later subscribers then get onError if an
 * error is stored, otherwise onComplete. Each Subscription is the observer's Disposable, and its
 * boolean value marks it disposed.
 */
package app.subject;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class MulticastSubject<T> extends BaseSubject<T>{
	/**
	 * TERMINATED and EMPTY are both empty arrays and differ only by identity, so every check
	 * compares them with ==.
	 */
	public static final Subscription[] TERMINATED = new Subscription[0];
	
	public static final Subscription[] EMPTY = new Subscription[0];
	
	/**
	 * The array is never changed in place; add and remove swap in a new copy.
	 */
	public final AtomicReference<Subscription<T>[]> subscribers;
	
	public MulticastSubject() {
		subscribers = new AtomicReference<>(EMPTY);
	}

	@Override
	public final void onSubscribe(Disposable d) {
		// An upstream disposable that arrives after termination is disposed at once, and otherwise it
		// is ignored.
		if (subscribers.get() == TERMINATED) {
			d.dispose();
		}
	}

	@Override
	public final void onNext(T value) {
		if (value == null) {
            throw new NullPointerException("onNext called with null. Null values " +
                    "are generally not allowed in 2.x operators and sources.");
        }
        // Iterates the array read at this moment, so an observer added during delivery misses this
        // value, and one removed keeps its place for this pass.
        for (Subscription<T> subscription : subscribers.get()) {
            // Skips subscriptions that were disposed but not yet removed.
            if (!subscription.get()) {
                subscription.observer.onNext(value);
            }
        }
	}

	@Override
	public final void subscribeActual(Observer<? super T> observer) {
		 Subscription<T> subscription = new Subscription<>(observer, this);
		 // onSubscribe runs before add, so an observer that disposes there is removed right after
		 // being added.
		 observer.onSubscribe(subscription);
		 if(add(subscription)) {
			 if(subscription.get()) {
				 remove(subscription);
			 }
		 }else {
			 // add fails only after termination; the stored error is replayed if there is one,
			 // otherwise completion.
			 Throwable ex = error;
			 if(ex != null) {
				 observer.onError(ex);
			 }else {
				 observer.onComplete();
			 }
		 }		
	}
	
	/**
	 * Copies the array with the new subscription appended and retries until compareAndSet wins;
	 * two subscribers give a new array of three with this one at index 2. Returns false once
	 * terminated.
	 */
	boolean add(Subscription<T> subscription) {
		for(;;) {
			Subscription<T>[] array = subscribers.get();
			if(array == TERMINATED) {
				return false;
			}
			int len = array.length;
			@SuppressWarnings("unchecked")
			Subscription<T>[] nts = (Subscription<T>[])new Subscription[len + 1];
			System.arraycopy(array, 0, nts, 0, len);
			nts[len] = subscription;
			if(subscribers.compareAndSet(array, nts)) {
				return true;
			}
		}
	}
	
	public final void remove(Subscription<T> subscription) {
		for(;;) {
			Subscription<T>[] array = subscribers.get();
			// A terminated or empty array has nothing to remove.
			if(array == TERMINATED || array == EMPTY) {
				return;
			}
			int len = array.length;
			int j = -1;
			for(int i = 0; i < len; i++) {
				if(array[i] == subscription) {
					j = i;
					break;
				}
			}
			// A subscription not in the array, such as one already removed, leaves it unchanged.
			if(j < 0) {
				return;
			}
			Subscription<T>[] nts;
			// Removing the last subscriber reuses EMPTY; otherwise the two copies skip index j, so
			// length 3 with j 1 copies element 0, then element 2 into index 1.
			if(len == 1) {
				nts = EMPTY;
			}else {
				nts = new Subscription[len - 1];
				System.arraycopy(array, 0, nts, 0, j);
				System.arraycopy(array, j + 1, nts, j, len - j - 1);
			}
			if(subscribers.compareAndSet(array, nts)) {
				return;
			}
		}
	}

	@Override
	public final void onComplete() {
		@SuppressWarnings("unchecked")
		Subscription<T>[] array = subscribers.get();
		if (array == TERMINATED) {
            return;
        }
        @SuppressWarnings("unchecked")
        Subscription<T>[] terminated = subscribers.getAndSet(TERMINATED);
        for (Subscription<T> subscription : terminated) {
            if (!subscription.get()) {
                subscription.observer.onComplete();
            }
        }
	}

	public Throwable error;
	
	@Override
	public final void onError(Throwable e) {
		if (e == null) {
            throw new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        @SuppressWarnings("unchecked")
        Subscription<T>[] array = subscribers.get();
        if (array == TERMINATED) {
            // Errors after termination go to RxJavaPlugins instead of being lost.
            RxJavaPlugins.onError(e);
            return;
        }
        // error is written before the array becomes TERMINATED, so a subscriber that finds
        // TERMINATED in add then reads this error.
        error = e;
        for (Subscription<T> subscription : subscribers.getAndSet(TERMINATED)) {
            // Disposed subscriptions do not get the error; it goes to RxJavaPlugins instead.
            if (subscription.get()) {
                RxJavaPlugins.onError(e);
            } else {
                subscription.observer.onError(e);
            }
        }
	}
	
	/**
	 * Per-observer handle whose boolean value becomes true once disposed.
	 */
	public static final class Subscription<T> extends AtomicBoolean implements Disposable {
		public final Observer<? super T> observer;
		
		public final MulticastSubject<T> parent;
		
		public Subscription(Observer<? super T> observer, MulticastSubject<T> parent) {
			this.observer = observer;
			this.parent = parent;
		}

		@Override
		public final void dispose() {
			// compareAndSet makes dispose idempotent, so removal runs at most once.
			if (compareAndSet(false, true)) {
				parent.remove(this);
			}
		}

		@Override
		public final boolean isDisposed() {
			return get();
		}
	}
}
