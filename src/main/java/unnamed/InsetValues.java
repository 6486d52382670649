/*
 * Per-side insets in pixels, resolved against a scope; left and right also take the layout
 * direction, while top and bottom do not.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/** Compose's WindowInsets: the inset of each side in pixels, for a scope and layout direction. */
public interface InsetValues {
    /**
     * Zero on every side; InsetsNodeBase starts both its current and its consumed insets from it
     * until the node learns real ones.
     */
    InsetValues NONE = new InsetValues() {
        @Override
        public int left(ContextFactory scope, LayoutDirection layoutDirection) {
            return 0;
        }

        @Override
        public int top(ContextFactory scope) {
            return 0;
        }

        @Override
        public int right(ContextFactory scope, LayoutDirection layoutDirection) {
            return 0;
        }

        @Override
        public int bottom(ContextFactory scope) {
            return 0;
        }
    };

    int left(ContextFactory scope, LayoutDirection layoutDirection);

    int top(ContextFactory scope);

    int right(ContextFactory scope, LayoutDirection layoutDirection);

    int bottom(ContextFactory scope);
}
