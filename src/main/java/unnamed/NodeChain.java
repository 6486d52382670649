package unnamed;

/** Compose's NodeChain: the layout node's outer coordinator (the smallest join). */
public final class NodeChain {
    public final Object outer;

    public NodeChain(Object outer) {
        this.outer = outer;
    }
}
