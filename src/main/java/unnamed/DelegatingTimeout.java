/*
 * Passes each deadline and timeout call straight to a delegate that can be swapped, returning the
 * wrapper so chained calls stay on it.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/** Okio's ForwardingTimeout: a timeout that forwards to a delegate that can be swapped. */
public final class DelegatingTimeout extends TimeoutPolicy {
    /**
     * Read on every call, so a newly assigned delegate takes effect at the next call; a null
     * delegate makes each call throw NullPointerException.
     */
    public TimeoutPolicy delegate;

    public DelegatingTimeout(TimeoutPolicy delegate) {
        this.delegate = delegate;
    }

    @Override
    public TimeoutPolicy setDeadline(long deadline) {
        delegate.setDeadline(deadline);
        return this;
    }

    @Override
    public void checkDeadline() {
        delegate.checkDeadline();
    }

    @Override
    public TimeoutPolicy setTimeout(long timeout, TimeUnit timeUnit) {
        delegate.setTimeout(timeout, timeUnit);
        return this;
    }
}
