/*
 * Lets Java code install a Compose content lambda as an activity's whole UI by forwarding to the
 * Kotlin extension function, passing null as its parent composition.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** activity-compose's ComponentActivity.setContent, with no parent composition (its default). */
public final class ContentSetter {
    private ContentSetter() {
    }

    public static void setContent(ComponentActivity activity, Function2<? super Composer, ? super Integer, Unit> content) {
        ComponentActivityKt.setContent(activity, null, content);
    }
}
