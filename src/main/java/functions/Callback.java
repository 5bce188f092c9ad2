package functions;

/**
 * A call without arguments that yields a T.
 */
public interface Callback<T> {
    T invoke();
}
