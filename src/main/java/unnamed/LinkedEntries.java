/*
 * The immutable head of an insertion-ordered set: its first and last elements plus a map of
 * neighbour links.
 */
package unnamed;

import unnamed.imagesupport.ColorScheme;

/** kotlinx.collections.immutable's PersistentOrderedSet: first and last element and the links map. */
public final class LinkedEntries {
    /**
     * The empty set uses END_OF_CHAIN for both ends, with an empty link map.
     */
    public static final LinkedEntries EMPTY = new LinkedEntries(ColorScheme.END_OF_CHAIN, ColorScheme.END_OF_CHAIN, PersistentLinkMap.EMPTY);

    public final Object first;
    public final Object last;
    public final PersistentLinkMap links;

    public LinkedEntries(Object first, Object last, PersistentLinkMap links) {
        this.first = first;
        this.last = last;
        this.links = links;
    }
}
