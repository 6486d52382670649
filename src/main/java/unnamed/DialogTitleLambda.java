/*
 * Carries the status, the update checker and the shown-status state into the dialog's confirm
 * slot, where UpdateInstallButton builds the button from all three.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The update dialog's confirm button: "Install" opens the installer for the downloaded build. */
public final class DialogTitleLambda implements Function2<Composer, Integer, Unit> {
    public final String status;
    public final UpdateChecker checker;
    public final MutableState shownStatus;

    public DialogTitleLambda(String status, UpdateChecker checker, MutableState shownStatus) {
        this.status = status;
        this.checker = checker;
        this.shownStatus = shownStatus;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Flags with low bits 2 mean unchanged inputs; when the composer may then skip,
        // skipToGroupEnd keeps the slot's earlier content instead of drawing the button again.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ShellScreensKt.UpdateInstallButton(status, checker, shownStatus, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
