package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/** () -> Unit lambdas that write one state: kind 5 sets it true (opens what it flags), 0 clears it to null, 1 sets it false. */
public final class StateAction implements Action {
    public final MutableState state;
    public final int kind;

    public StateAction(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(kind == 5 ? Boolean.TRUE : kind == 1 ? Boolean.FALSE : null);
        return Unit.INSTANCE;
    }
}
