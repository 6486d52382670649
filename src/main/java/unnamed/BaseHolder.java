package unnamed;

import androidx.compose.ui.Modifier;

/** Compose's Modifier.Node (the node a modifier element creates and updates) under the code's name. */
public abstract class BaseHolder extends Modifier.Node {
}
