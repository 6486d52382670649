/*
 * Holds the latest result snapshot. The field is volatile, so a write on one thread is visible to
 * reads on other threads.
 */
package unnamed;

public final class ResultHolder {

    public volatile ResultSnapshot current;
}
