/*
 * Composable slot that draws one of the update dialog's two texts, with the status carried in for
 * the title; it is skipped when the composer allows.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The update dialog's texts: kind 0 the title (with the new version), 1 the body. */
public final class DialogTextLambda implements Function2<Composer, Integer, Unit> {
    public final String status;
    public final int kind;

    public DialogTextLambda(String status, int kind, byte unused) {
        this.status = status;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Low flag bits equal to 2 mean the caller reports nothing changed; if the composer also
        // permits skipping, the group is skipped rather than drawn.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Any kind other than 0 gives the body text.
            DialogsKt.DialogText(kind == 0 ? "Update available: " + status
                    : "A newer build has been downloaded. Install it now?", composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
