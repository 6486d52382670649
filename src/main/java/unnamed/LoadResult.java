/*
 * Measures how long a load took and keeps its failure with a numeric kind: 2 for an
 * UnrecoverableException or a wrapped UnrecoverableCauseException, 1 for a wrapped
 * IllegalArgumentException, 0 otherwise. WrapperExceptions are replaced by their cause when they
 * have one.
 */
package unnamed;

import android.os.SystemClock;

public final class LoadResult {
    public final long elapsedMillis;
    public final Throwable error;
    public final int kind;

    public LoadResult(long elapsedMillis, Exception thrown) {
        // The argument is a start time on the elapsedRealtime clock, so this stores a duration: a
        // start of 1000 read at 1250 gives 250.
        this.elapsedMillis = SystemClock.elapsedRealtime() - elapsedMillis;
        if (thrown instanceof UnrecoverableException) {
            this.kind = 2;
            this.error = thrown;
        } else {
            if (thrown instanceof WrapperException) {
                Throwable throwable = thrown.getCause();
                if (throwable == null) throwable = thrown;
                this.error = throwable;
                if (throwable instanceof UnrecoverableCauseException) this.kind = 2;
                else if (throwable instanceof IllegalArgumentException) this.kind = 1;
                else this.kind = 0;
            } else {
                this.kind = 0;
                this.error = thrown;
            }
        }
    }
}
