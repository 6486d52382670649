package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;

/**
 * Captures an owner, action, state and scope so the call can run later. Every invoke repeats the
 * same perform call and returns Unit.INSTANCE.
 */
public final class DeferredInvocation extends LambdaBase implements Action {
    public final ActionOwner owner;
    public final Action action;
    public final ActionState state;
    public final LayoutDirection scope;

    public DeferredInvocation(ActionOwner owner, Action action, ActionState state, LayoutDirection scope) {
        super(0);
        this.owner = owner;
        this.action = action;
        this.state = state;
        this.scope = scope;
    }

    public final Object invoke() {
        ActionState actionState = this.state;
        LayoutDirection scopeValue = this.scope;
        this.owner.perform(this.action, actionState, scopeValue);
        return Unit.INSTANCE;
    }
}
