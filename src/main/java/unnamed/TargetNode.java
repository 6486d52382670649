package unnamed;

/** The node TargetHolder creates: it holds the element's current action. */
public final class TargetNode extends BaseHolder {
    public Action action;

    public TargetNode(Action action) {
        this.action = action;
    }
}
