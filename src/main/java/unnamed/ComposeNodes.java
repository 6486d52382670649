/*
 * Package-private forwarders that pass every argument, including changed and mask, unchanged to
 * Intrinsics's materializeModifier and contentBox. Code calling these names gets exactly
 * Intrinsics's behaviour.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/** materializeModifier and Box(modifier, contentAlignment, content) under the corner screen's names. */
final class ComposeNodes {
    private ComposeNodes() {
    }

    static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return Intrinsics.materializeModifier(composer, modifier);
    }

    static void box(Modifier modifier, Alignment alignment, Function3 content, Composer composer, int changed, int mask) {
        Intrinsics.contentBox(modifier, alignment, content, composer, changed, mask);
    }
}
