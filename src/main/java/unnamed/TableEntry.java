package unnamed;

/** One entry of DescriptorTables: its key. */
public final class TableEntry {
    public final Object key;

    public TableEntry(Object key) {
        this.key = key;
    }
}
