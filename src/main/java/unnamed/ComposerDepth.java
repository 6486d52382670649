package unnamed;

/**
 * What RefCountAdjuster's kind 0 adjusts: a composer's nesting depth. The real Composer has no such
 * field, so RefCountAdjuster names this holder.
 */
public final class ComposerDepth {
    public int depth;
}
