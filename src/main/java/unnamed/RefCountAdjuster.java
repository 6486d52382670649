/*
 * Moves a count on a target object up or down by one. Kind 0 treats the target as a ComposerDepth
 * and changes its depth; every other kind treats it as a Counter and changes its count.
 */
package unnamed;

public final class RefCountAdjuster {
    /**
     * Picks the cast at call time, so a target of the other type makes release or retain throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public RefCountAdjuster(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void release() {
        switch (kind) {
            case 0:
                ComposerDepth c = (ComposerDepth) target;
                c.depth = c.depth - 1;
                break;
            default:
                Counter counter = (Counter) target;
                counter.count = counter.count - 1;
                break;
        }
    }

    public final void retain() {
        switch (kind) {
            case 0:
                ComposerDepth c = (ComposerDepth) target;
                c.depth = c.depth + 1;
                break;
            default:
                Counter counter = (Counter) target;
                counter.count = counter.count + 1;
                break;
        }
    }
}
