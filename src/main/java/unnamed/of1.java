package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class of1 extends yt1 {
    public final lj3 a;

    public of1(lj3 a) {
        this.a = a;
    }

    @Override
    public final tt1 d() {
        return new qf1(this.a);
    }

    @Override
    public final void f(tt1 node) {
        qf1 node2 = (qf1) node;
        if (!Intrinsics.areEqual(this.a, node2.k0)) {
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
        return Intrinsics.areEqual(((of1) other).a, this.a);
    }
}
