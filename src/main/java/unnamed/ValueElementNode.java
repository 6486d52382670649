package unnamed;

/** The node ValueElement creates: it holds the element's value in k0; Q0 is its invalidation after a change, a no-op here. */
public final class ValueElementNode extends ModifierNode {
    public lj3 k0;

    public ValueElementNode(lj3 value) {
        this.k0 = value;
    }

    public void Q0() {
    }
}
