package unnamed;

/** Compose's NodeChain: the layout node's outer coordinator. */
public final class NodeChain {
    public final Object outer;

    public NodeChain(Object outer) {
        this.outer = outer;
    }
}
