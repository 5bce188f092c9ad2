package core;

/**
 * The outcome of a callback that has nothing to return.
 */
public final class Result {
    public static final Result DONE = new Result();

    private Result() {}
}
