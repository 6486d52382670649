package unnamed;

/** A pair as the collection helpers (i40.Q0, zip) hand it out: U the first value, V the second. */
public final class k52 {
    public final Object U;
    public final Object V;

    public k52(Object first, Object second) {
        this.U = first;
        this.V = second;
    }
}
