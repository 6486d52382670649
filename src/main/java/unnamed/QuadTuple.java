package unnamed;

/**
 * Immutable value of four Part references, any of which may be null. equals compares them
 * pairwise, in order, through NullSafe.areEqual, and hashCode mixes the same four, so equal tuples
 * always hash alike.
 */
public final class QuadTuple {
    public final Part first;
    public final Part second;
    public final Part third;
    public final Part fourth;

    public QuadTuple(Part first, Part second, Part third, Part fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof QuadTuple)) {
            return false;
        }
        QuadTuple quadTuple = (QuadTuple)object;
        if (!NullSafe.areEqual(this.first, quadTuple.first)) {
            return false;
        }
        if (!NullSafe.areEqual(this.second, quadTuple.second)) {
            return false;
        }
        if (!NullSafe.areEqual(this.third, quadTuple.third)) {
            return false;
        }
        return NullSafe.areEqual(this.fourth, quadTuple.fourth);
    }

    @Override
    public final int hashCode() {
        Part part = this.first;
        int firstHash = part == null ? 0 : part.hashCode();
        part = this.second;
        int secondHash = part == null ? 0 : part.hashCode();
        part = this.third;
        int thirdHash = part == null ? 0 : part.hashCode();
        part = this.fourth;
        int fourthHash = part == null ? 0 : part.hashCode();
        // A null part counts as 0. Part hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810,
        // and large values wrap around silently in int arithmetic.
        return ((firstHash * 31 + secondHash) * 31 + thirdHash) * 31 + fourthHash;
    }
}
