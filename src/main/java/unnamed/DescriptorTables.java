package unnamed;

/**
 * The four groups of entries MapEnumeration walks (the tables are empty here, as
 * nothing fills them).
 */
public final class DescriptorTables {
    public static final TableEntry[][] entryGroups = {new TableEntry[0], new TableEntry[0], new TableEntry[0], new TableEntry[0]};
    public static final TableEntry[] allEntries = new TableEntry[0];

    private DescriptorTables() {
    }
}
