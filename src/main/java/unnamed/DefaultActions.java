package unnamed;

import kotlin.Unit;

/** Capture-free () -> T lambdas of the main screen, by kind. */
public final class DefaultActions implements Action {
    public final int kind;

    public DefaultActions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 5:
                // the saved "downloads dismissed" flag starts false
                return StateHolder3.mutableStateOf(Boolean.FALSE);
            default:
                // 6: the update dialog's outside tap does nothing; only its buttons close it
                return Unit.INSTANCE;
        }
    }
}
