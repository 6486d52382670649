package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.node.SemanticsModifierNodeKt;

/** Compose's node helpers (DelegatableNode extensions) under the app's name. */
public final class NodeUtils {
    private NodeUtils() {
    }

    /** Compose's invalidateSemantics, for a node that carries semantics. */
    public static void invalidateSemantics(Modifier.Node node) {
        if (node instanceof SemanticsModifierNode && node.isAttached()) {
            SemanticsModifierNodeKt.invalidateSemantics((SemanticsModifierNode) node);
        }
    }

    /** The layout a node is attached in (Compose's requireLayoutNode/requireDensity), as ViewNodeFactory reads its hostState. */
    public static NodeHost requireNode(Modifier.Node node) {
        return new NodeHost(node);
    }
}
