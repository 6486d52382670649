/*
 * Callback contract over tree nodes and hit results; every node is accepted unless an
 * implementation overrides acceptsNode.
 */
package unnamed;

public interface StreamCallback {
    boolean canHandle(HitResult hitResult, TreeNode treeNode);

    void deliver(TreeNode treeNode, long j, HitResult hitResult, int i, boolean z);

    default boolean acceptsNode(BaseHolder baseHolder) {
        return true;
    }

    boolean interceptsOutOfBoundsEvents(BaseHolder baseHolder);

    int priority();

    boolean isPending(TreeNode treeNode);
}
