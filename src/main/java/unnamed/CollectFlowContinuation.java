package unnamed;

public final class CollectFlowContinuation extends Continuation2 {
    public final UpdateChecker owner;
    public Flow current;
    public ModelInfo collected;
    public Object result;
    public int label;

    public CollectFlowContinuation(UpdateChecker owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption. current and collected keep checkUpdate's state across
        // suspensions.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkUpdate(this);
    }
}
