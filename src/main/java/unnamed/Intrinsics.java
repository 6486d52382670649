package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/** Kotlin's areEqual, and two Compose helpers of the compiled layouts. */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** Box(modifier, contentAlignment, content) with the default mask of Box's four parameters. */
    public static void contentBox(Modifier modifier, Alignment alignment, Function3 content, Composer composer, int changed, int mask) {
        BoxKt.Box(modifier, alignment == null ? Alignment.Companion.getTopStart() : alignment, false, content, composer, changed, mask & ~6);
    }

    /** The suspend function ResultContinuation re-enters when resumed, which is not in the program. */
    public static Object j0(Object receiver, kotlin.coroutines.Continuation continuation) {
        throw SuspendFrames.missing("Intrinsics.j0");
    }
}
