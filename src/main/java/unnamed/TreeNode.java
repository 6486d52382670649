package unnamed;

/** Compose's LayoutNode as StreamCallback hit-tests it: its node chain and semantics config. */
public final class TreeNode {
    public final NodeChain chain;
    private final NodeConfig config;

    public TreeNode(NodeChain chain, NodeConfig config) {
        this.chain = chain;
        this.config = config;
    }

    public NodeConfig config() {
        return config;
    }
}
