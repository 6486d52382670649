package unnamed;

import androidx.compose.ui.node.ModifierNodeElement;

/**
 * Compose's ModifierNodeElement over BaseHolder nodes. Subclasses write create/update, or the same
 * under the names createNode/updateNode.
 */
public abstract class NodeElement extends ModifierNodeElement<BaseHolder> {
    @Override
    public BaseHolder create() {
        return createNode();
    }

    @Override
    public void update(BaseHolder node) {
        updateNode(node);
    }

    public BaseHolder createNode() {
        throw new IllegalStateException(getClass().getName() + " writes neither create nor createNode");
    }

    public void updateNode(BaseHolder node) {
        throw new IllegalStateException(getClass().getName() + " writes neither update nor updateNode");
    }
}
