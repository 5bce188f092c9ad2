package app.scheduler;

/**
 * A named unit of work. What execute() returns is up to the subclass.
 */
public abstract class BaseTask {
    public final String id;

    /** Set by the subclass; CallbackTask passes true. */
    public final boolean flag;

    protected BaseTask(String id, boolean flag) {
        this.id = id;
        this.flag = flag;
    }

    public abstract long execute();
}
