package unnamed;

/** Compose's SnapshotMutationPolicy (equivalent): whether a new value counts as unchanged. */
public interface EquivalencePolicy {
    boolean equivalent(Object a, Object b);
}
