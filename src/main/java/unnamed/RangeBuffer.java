package unnamed;

/**
 * Compose's SlotTable as RangeIterable reads it: the group records (five ints each, slot 3 the
 * group's size) and the modification count.
 */
public final class RangeBuffer {
    public int[] data;
    public int groupsSize;
    public int modCount;

    public RangeBuffer(int[] data, int groupsSize) {
        this.data = data;
        this.groupsSize = groupsSize;
    }

    /** Fails for a group index outside the table. */
    public void ensure(int group) {
        if (group < 0 || group >= groupsSize) {
            throw new IndexOutOfBoundsException("Invalid group index " + group);
        }
    }
}
