package unnamed;

import android.view.View;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNode_androidKt;

/** Compose's requireView (the view a node is attached under) and Kotlin's areEqual, as ViewNodeFactory calls them. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static View requireView(Modifier.Node node) {
        return DelegatableNode_androidKt.requireView(node);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
