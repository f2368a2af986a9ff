package app.batch;

/**
 * One received slice of a list's tasks JSON; the service joins the slices of a send by index.
 */
public final class BatchPart {

    public String tasks;

    public int index;

    public String id;

}
