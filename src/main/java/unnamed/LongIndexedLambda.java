package unnamed;

/** A state update that captured a long; case 3 marks a model done with that many bytes on disk. */
public final class LongIndexedLambda implements ActionHandler {
    public final long value;
    public final int caseIndex;

    public LongIndexedLambda(long value, int caseIndex) {
        this.value = value;
        this.caseIndex = caseIndex;
    }

    @Override
    public Object handle(Object obj) {
        // case 3, the only one: the file is whole, so bytes and total are both its length
        return RunState.copy$default((RunState) obj, value, value, RunStatus.Done, 3);
    }
}
