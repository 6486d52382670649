package unnamed;

/** The node of1 creates: it holds the element's value in k0; Q0 is its invalidation after a change, a no-op here (the smallest join). */
public final class qf1 extends ModifierNode {
    public lj3 k0;

    public qf1(lj3 value) {
        this.k0 = value;
    }

    public void Q0() {
    }
}
