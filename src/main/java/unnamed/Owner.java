package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** The dispatcher a LifecycleBinding is registered with: its current binding and its queues. */
public abstract class Owner {
    public LifecycleBinding current;
    public int currentState;
    public Object currentData;
    public final Set<Object> pending = new LinkedHashSet<>();
    public final Set<Object> active = new LinkedHashSet<>();

    /** Recomputes what the dispatcher offers after its bindings changed. */
    public abstract void refresh();
}
