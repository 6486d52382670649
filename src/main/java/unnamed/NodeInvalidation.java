/*
 * Asks Compose to remeasure a node, but only when it is an attached layout modifier node.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.node.LayoutModifierNodeKt;

/** Compose's invalidateMeasurement, for a node that measures. */
public final class NodeInvalidation {
    private NodeInvalidation() {
    }

    public static void invalidateNode(Modifier.Node node) {
        // Other nodes are skipped silently, so callers need not check the node's kind or state
        // first.
        if (node instanceof LayoutModifierNode && node.isAttached()) {
            LayoutModifierNodeKt.invalidateMeasurement((LayoutModifierNode) node);
        }
    }
}
