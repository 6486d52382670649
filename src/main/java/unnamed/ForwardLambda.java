package unnamed;

/** The forward conversion lambda of a ValueConverter, by its case index. */
public final class ForwardLambda {
    public final int kind;

    public ForwardLambda(int kind) {
        this.kind = kind;
    }
}
