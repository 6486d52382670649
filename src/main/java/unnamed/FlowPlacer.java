package unnamed;

/**
 * The read observer of a derived state's calculation: each state read is recorded as a dependency
 * at the depth it was read (the shallowest read wins); reading the derived state itself fails.
 */
public final class FlowPlacer implements ActionCallback {
    public final DerivedState owner;
    public final Counter depth;
    public final ObjectIntMap dependencies;
    public final int outerDepth;

    public FlowPlacer(DerivedState owner, Counter depth, ObjectIntMap dependencies, int outerDepth) {
        this.owner = owner;
        this.depth = depth;
        this.dependencies = dependencies;
        this.outerDepth = outerDepth;
    }

    @Override
    public Object invoke(Object state) {
        if (state == owner) {
            throw new IllegalStateException("A derived state calculation cannot read itself");
        }
        if (state instanceof StateObjectImpl) {
            int readDepth = depth.count - outerDepth;
            dependencies.put(state, Math.min(readDepth, dependencies.getOrDefault(state, Integer.MAX_VALUE)));
        }
        return kotlin.Unit.INSTANCE;
    }
}
