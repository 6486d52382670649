package unnamed;

/** Element that creates a {@link TargetNode} and hands it the current action on update. */
final class TargetHolder extends NodeElement {
    public final Action source;

    public TargetHolder(Action source) { this.source = source; }

    @Override public final BaseHolder create() {
        return new TargetNode(source);
    }

    @Override public final void update(BaseHolder node) {
        TargetNode n = (TargetNode) node;
        // The existing node is reused and only its action is swapped, so no new node is created.
        n.action = source;
    }

    @Override public final boolean equals(Object o) {
        // source is compared by identity, so two distinct but equal actions count as a change.
        return this == o || (o instanceof TargetHolder && source == ((TargetHolder) o).source);
    }
    @Override public final int hashCode() { return source.hashCode(); }
}
