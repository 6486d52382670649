package unnamed;

import androidx.compose.ui.Modifier;

/** Compose's Modifier.Node as ModifierNodeElement's node type. */
public abstract class ModifierNode extends Modifier.Node {
}
