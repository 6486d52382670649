package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNodeKt;

/** The layout a node is attached in, as NodeUtils.requireNode gives it: its HostState (density). */
public final class NodeHost {
    public final HostState hostState;

    public NodeHost(Modifier.Node node) {
        this.hostState = new HostState(DelegatableNodeKt.requireDensity(node));
    }
}
