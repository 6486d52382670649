/*
 * Holds a replaceable q1 state, with a fallback fixed to Defaults.DEFAULT when the holder is
 * constructed.
 */
package unnamed;

public final class StateHolder2 {
    public final FallbackSource fallback;
    public q1 state;

    public StateHolder2(q1 queue) {
        FallbackSource fallbackSource = Defaults.DEFAULT;
        this.state = queue;
        this.fallback = fallbackSource;
    }
}
