package unnamed;

/** Compose's SemanticsConfiguration as the hit test reads it: isClearingSemantics. */
public final class NodeConfig {
    public final boolean clearsChildren;

    public NodeConfig(boolean clearsChildren) {
        this.clearsChildren = clearsChildren;
    }
}
