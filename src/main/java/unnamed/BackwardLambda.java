package unnamed;

/** The backward conversion lambda of a ValueConverter, by its case index. */
public final class BackwardLambda {
    public final int kind;

    public BackwardLambda(int kind) {
        this.kind = kind;
    }
}
