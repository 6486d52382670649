package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Dialog dismiss buttons, by kind: 1 "Later" (the update dialog: the shown status is remembered
 * so the same build doesn't ask again), 2 "Cancel" (sets the Boolean state that shows the dialog
 * false).
 */
public final class DialogButtonLambda implements Function2<Composer, Integer, Unit> {
    public final String status;
    public final MutableState state;
    public final int kind;

    public DialogButtonLambda(String status, MutableState state, int kind) {
        this.status = status;
        this.state = state;
        this.kind = kind;
    }

    public DialogButtonLambda(MutableState state, int kind) {
        this(null, state, kind);
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (kind == 1) {
                DialogsKt.UpdateLaterButton(status, state, composer, 0);
            } else {
                DialogsKt.CancelButton(state, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
