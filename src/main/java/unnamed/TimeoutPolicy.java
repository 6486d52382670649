package unnamed;

import java.util.concurrent.TimeUnit;

import okio.Timeout;

/**
 * Okio's Timeout as the code extends it: a subclass writes setDeadline, checkDeadline and
 * setTimeout, which Okio calls as deadlineNanoTime, throwIfReached and timeout. NONE is the
 * timeout that never fires (NoOpTimeout).
 */
public abstract class TimeoutPolicy extends Timeout {
    public static final TimeoutPolicy NONE = new NoOpTimeout();

    public abstract TimeoutPolicy setDeadline(long deadline);

    public abstract void checkDeadline();

    public abstract TimeoutPolicy setTimeout(long timeout, TimeUnit timeUnit);

    @Override
    public final Timeout deadlineNanoTime(long deadline) {
        return setDeadline(deadline);
    }

    @Override
    public final void throwIfReached() {
        checkDeadline();
    }

    @Override
    public final Timeout timeout(long timeout, TimeUnit timeUnit) {
        return setTimeout(timeout, timeUnit);
    }
}
