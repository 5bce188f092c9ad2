package app.stream.handle;

/**
 * A subscription the holder can give up. After release() nothing more is delivered through it.
 */
public interface Handle {
    void release();
}
