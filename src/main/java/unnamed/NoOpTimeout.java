/*
 * A TimeoutPolicy that ignores all limits: both setters return this unchanged, and checkDeadline
 * never throws.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout
extends TimeoutPolicy {
    @Override
    public final TimeoutPolicy setDeadline(long deadline) {
        return this;
    }

    @Override
    public final void checkDeadline() {
    }

    @Override
    public final TimeoutPolicy setTimeout(long timeout, TimeUnit timeUnit) {
        return this;
    }
}
