/*
 * Element carrying a string id. createNode builds a LabelNode labelled with the id, updateNode
 * copies the id onto an existing LabelNode, and equality and hashing use only the id.
 */
package unnamed;

final class LayoutIdElement extends NodeElement {
    public final String layoutId;

    public LayoutIdElement(String layoutId) {
        this.layoutId = layoutId;
    }

    @Override // unnamed.NodeElement
    public final BaseHolder createNode() {
        LabelNode node = new LabelNode();
        node.label = this.layoutId;
        return node;
    }

    /**
     * Any argument that is not a LayoutIdElement, including null, is unequal. layoutId must be
     * non-null, since equals and hashCode call methods on it.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        LayoutIdElement layoutIdElement = obj instanceof LayoutIdElement ? (LayoutIdElement) obj : null;
        if (layoutIdElement == null) {
            return false;
        }
        return this.layoutId.equals(layoutIdElement.layoutId);
    }

    @Override // unnamed.NodeElement
    public final void updateNode(BaseHolder node) {
        LabelNode node2 = (LabelNode) node;
        node2.label = this.layoutId;
    }

    public final int hashCode() {
        return this.layoutId.hashCode();
    }

    public final String toString() {
        return "LayoutIdElement(layoutId=" + this.layoutId + ')';
    }
}
