package unnamed;

/**
 * Compose's ModifierNodeElement over the app's ModifierNode (a Modifier.Node): the element
 * LegacyPlatformTextInputElement extends, with its node type fixed.
 */
public abstract class ModifierNodeElement extends androidx.compose.ui.node.ModifierNodeElement<ModifierNode> {
}
