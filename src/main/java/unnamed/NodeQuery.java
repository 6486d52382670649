package unnamed;

/** Compose's lookup of a layout node's semantics (it is not in the program). */
public final class NodeQuery {
    private NodeQuery() {
    }

    public static Object find(TreeNode node, boolean mergeDescendants) {
        throw new IllegalStateException("The layout node's semantics lookup is not in the program");
    }
}
