/*
 * Enumerates exactly four HashMaps. With type 0, each call builds a map from the TableEntry group
 * at the current index, keyed by entry.key; any other type returns empty maps. Within a group, a
 * later entry with a duplicate key replaces the earlier one.
 */
package unnamed;

import java.util.Enumeration;
import java.util.HashMap;

public final class MapEnumeration implements Enumeration {
    public int index;
    public final int type;

    public MapEnumeration(int n) {
        this.type = n;
    }

    @Override
    public final boolean hasMoreElements() {
        switch (this.type) {
            case 0: {
                int current = this.index;
                TableEntry[] entries = DescriptorTables.allEntries;
                // The bound is the constant 4, not the length of allEntries or entryGroups.
                return current < 4;
            }
            default: {
                int current = this.index;
                TableEntry[] entries = DescriptorTables.allEntries;
                return current < 4;
            }
        }
    }

    @Override
    public final Object nextElement() {
        switch (this.type) {
            case 0: {
                HashMap map = new HashMap<>();
                for (TableEntry entry : DescriptorTables.entryGroups[this.index]) {
                    map.put(entry.key, entry);
                }
                // The index is advanced only after the map is filled. nextElement does not check
                // hasMoreElements itself, so callers are expected to call hasMoreElements first.
                this.index++;
                return map;
            }
            default: {
                this.index++;
                return new HashMap<>();
            }
        }
    }
}
