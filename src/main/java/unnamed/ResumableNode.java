/*
 * Continuation frame for ResumeOwner.process: invokeSuspend stores the result, sets the sign bit
 * of state to mark a resume, and calls process again with this frame.
 */
package unnamed;

public final class ResumableNode extends Continuation2 {
    public int savedInt;
    public final ResumeOwner owner;
    public Object result;
    public int state;

    public ResumableNode(ResumeOwner resumeOwner, Continuation2 continuation2) {
        super(continuation2);
        this.owner = resumeOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
