package unnamed;

/**
 * Compose animation's TwoWayConverter as the code builds one: a forward and a backward conversion
 * (it holds the two lambdas).
 */
public final class ValueConverter {
    public final ForwardLambda forward;
    public final BackwardLambda backward;

    public ValueConverter(ForwardLambda forward, BackwardLambda backward) {
        this.forward = forward;
        this.backward = backward;
    }
}
