package unnamed;

import androidx.compose.runtime.Composer;

/** Composer.Empty: what rememberedValue gives for a slot not yet filled. */
public final class ComposerDefaults {
    public static final Object EMPTY = Composer.Companion.getEmpty();

    private ComposerDefaults() {
    }
}
