package unnamed;

/** Kind 0: a () -> Unit that calls the wrapped action (so the wrapper can be remembered per action). */
public final class ActionWrapper implements Action {
    public final Action action;
    public final int kind;

    public ActionWrapper(Action action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return action.invoke();
    }
}
