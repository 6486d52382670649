/*
 * Combines two inset sources by taking, on each side, the larger pixel inset, so the result covers
 * both.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/** Compose's UnionInsets: on each side the larger of the two insets. */
public final class PaddingWithInsets implements InsetValues {
    public final InsetValues first;
    public final InsetValues second;

    public PaddingWithInsets(InsetValues first, InsetValues second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int left(ContextFactory scope, LayoutDirection layoutDirection) {
        // Both sources get the same scope and layout direction; for example, left insets of 12 and
        // 20 give 20.
        return Math.max(first.left(scope, layoutDirection), second.left(scope, layoutDirection));
    }

    @Override
    public int top(ContextFactory scope) {
        // Top and bottom take no layout direction, as the sources' top and bottom take none.
        return Math.max(first.top(scope), second.top(scope));
    }

    @Override
    public int right(ContextFactory scope, LayoutDirection layoutDirection) {
        return Math.max(first.right(scope, layoutDirection), second.right(scope, layoutDirection));
    }

    @Override
    public int bottom(ContextFactory scope) {
        return Math.max(first.bottom(scope), second.bottom(scope));
    }
}
