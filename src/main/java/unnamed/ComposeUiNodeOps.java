/*
 * Reads the layout node's constructor and the setter functions from ComposeUiNode's companion
 * once, when this class loads. Compiled layout code can then hand them to node creation and
 * Updater.set as fields.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The layout node's factory and setters (ComposeUiNode's companion), under the names the compiled rows use. */
public final class ComposeUiNodeOps {
    /**
     * The library constructor is wrapped in NodeConstructor rather than stored as it comes.
     */
    public static final NodeConstructor constructor = new NodeConstructor(ComposeUiNode.Companion.getConstructor());
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
    /**
     * This holds the deactivated-node assertion, not a setter. It takes one argument, where the
     * setters above take two.
     */
    public static final Function1 initializer = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();

    private ComposeUiNodeOps() {
    }
}
