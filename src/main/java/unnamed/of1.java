package unnamed;

final class of1 extends ModifierNodeElement {
    public final lj3 a;

    public of1(lj3 a) {
        this.a = a;
    }

    @Override
    public final ModifierNode create() {
        return new qf1(this.a);
    }

    @Override
    public final void update(ModifierNode node) {
        qf1 node2 = (qf1) node;
        if (!eh1.e(this.a, node2.k0)) {
            node2.k0 = this.a;
            node2.Q0();
        }
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof of1)) {
            return false;
        }
        return eh1.e(((of1) other).a, this.a);
    }
}
