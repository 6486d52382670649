/*
 * Continuation frame for the suspending Timeline.a: it keeps state, result and label between
 * resumptions, and on resume it stores the result, sets the top bit of label and re-enters
 * owner.a(0L, this).
 */
package unnamed;

public final class LaunchContinuation extends Continuation2 {
    public TimelineState state;
    public Object result;
    public int label;
    public final Timeline owner;

    public LaunchContinuation(Timeline owner, Continuation2 completion) {

        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.a(0L, this);
    }
}
