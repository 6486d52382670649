package unnamed;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatingNode;

/** Compose's DelegatingNode: a node that delegates to child nodes it adds. */
public abstract class NodeBase extends DelegatingNode {
    protected final void addNode(DelegatableNode node) {
        delegate(node);
    }
}
