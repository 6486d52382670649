/*
 * Immutable pair of an Element and its int index.
 */
package unnamed;

public final class ItemIndex {
    public final Element item;
    public final int index;

    public ItemIndex(Element element, int i) {
        this.item = element;
        this.index = i;
    }
}
