package unnamed;

/**
 * Captures an owner, action, state and scope so the call can run later. Every invoke repeats the
 * same perform call and returns jd3.a.
 */
public final class DeferredInvocation extends LambdaBase implements Action {
    public final ActionOwner owner;
    public final Action action;
    public final ActionState state;
    public final gk1 scope;

    public DeferredInvocation(ActionOwner owner, Action action, ActionState state, gk1 scope) {
        super(0);
        this.owner = owner;
        this.action = action;
        this.state = state;
        this.scope = scope;
    }

    public final Object invoke() {
        ActionState actionState = this.state;
        gk1 scopeValue = this.scope;
        this.owner.perform(this.action, actionState, scopeValue);
        return jd3.a;
    }
}
