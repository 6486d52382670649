/*
 * Pads its child by the insets left over after subtracting those already consumed, and hands a
 * combined inset value to descendants. applyInsetsTo pairs the incoming content insets with the
 * held insetSource, and onDetach invalidates the node after the base cleanup. measure shrinks the
 * constraints by the total padding, measures the child, then grows the result back and offsets the
 * child by the left and top amounts.
 */
package unnamed;

public class InsetPaddingModifier extends InsetsNodeBase implements InsetsModifierNode {
    public InsetValues insetSource;

    public InsetPaddingModifier(InsetValues insetSource) {
        this.insetSource = insetSource;
    }

    @Override
    public final InsetValues applyInsetsTo(InsetValues contentInsets) {
        InsetValues insets = this.insetSource;
        return new PaddingWithInsets(contentInsets, insets);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        NodeInvalidation.invalidateNode(this);
    }

    @Override
    public final MeasureOutcome measure(ContextFactory scope, MeasureTarget measurable, long j) {
        // Only the part of the insets not consumed further up is applied as padding.
        int iLeft = currentInsets.left(scope, scope.getLayoutDirection()) - consumedInsets.left(scope, scope.getLayoutDirection());
        int iTop = currentInsets.top(scope) - consumedInsets.top(scope);
        int iRight = currentInsets.right(scope, scope.getLayoutDirection()) - consumedInsets.right(scope, scope.getLayoutDirection());
        int iBottom = currentInsets.bottom(scope) - consumedInsets.bottom(scope);
        // Total horizontal padding: left 8 and right 4 give 12, so the child is measured with
        // constraints 12 narrower, and i2 does the same vertically.
        int i = iRight + iLeft;
        int i2 = iBottom + iTop;
        PlacedItem placeable = measurable.measure(ConstraintUtils.offset(-i, -i2, j));
        // The padding is added back to the child's size, and constrainWidth and constrainHeight
        // fit the result into the incoming constraints j.
        int iConstrainWidth = ConstraintUtils.constrainWidth(j, placeable.width + i);
        int iConstrainHeight = ConstraintUtils.constrainHeight(j, placeable.height + i2);
        // The child is placed at (iLeft, iTop) so that the left and top padding sit before it.
        SelectionPathDrawer pfVar = new SelectionPathDrawer(placeable, iLeft, iTop, 0);
        return scope.create(iConstrainWidth, iConstrainHeight, PlacementOrigin.Origin, pfVar);
    }
}
