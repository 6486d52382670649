package unnamed;

import androidx.compose.ui.node.ModifierNodeElement;

/** Compose's ModifierNodeElement under its short name: subclasses write d (create) and f (update). */
public abstract class yt1 extends ModifierNodeElement<tt1> {
    public abstract tt1 d();

    public abstract void f(tt1 node);

    @Override
    public final tt1 create() {
        return d();
    }

    @Override
    public final void update(tt1 node) {
        f(node);
    }
}
