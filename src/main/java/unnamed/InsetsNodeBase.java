package unnamed;

/**
 * The insets node base (Compose foundation's InsetsConsumingModifierNode): the insets from the
 * window and those already consumed further up (none until the node learns them).
 */
public abstract class InsetsNodeBase extends BaseHolder {
    public InsetValues currentInsets = InsetValues.NONE;
    public InsetValues consumedInsets = InsetValues.NONE;
}
