package unnamed;

/** One entry of DescriptorTables: its key (the smallest join). */
public final class TableEntry {
    public final Object key;

    public TableEntry(Object key) {
        this.key = key;
    }
}
