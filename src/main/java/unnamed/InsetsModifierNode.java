package unnamed;

/** An insets-consuming layout node: the insets its children see, and its measure. */
public interface InsetsModifierNode {
    InsetValues applyInsetsTo(InsetValues contentInsets);

    MeasureOutcome measure(ContextFactory scope, MeasureTarget measurable, long constraints);
}
