package unnamed;

import androidx.compose.runtime.Composer;

/**
 * The composable RecomposeLambda restarts (its parameters fit Material3's IconButton: onClick,
 * modifier, enabled, colors, interaction source, content). The composable itself is not in the
 * program, so it fails when run.
 */
public final class ComposableFunctions {
    private ComposableFunctions() {
    }

    public static void render(Action onClick, StateHolder modifier, boolean enabled, ThemeSpec colors, Target interactionSource, RenderContext content, Composer composer, int changed, int defaults) {
        throw new IllegalStateException("ComposableFunctions.render: the composable RecomposeLambda restarts is not in the program");
    }
}
