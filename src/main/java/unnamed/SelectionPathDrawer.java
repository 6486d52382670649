package unnamed;

/** The placement block of InsetPaddingModifier's layout: places the child at (x, y). */
public final class SelectionPathDrawer implements ActionCallback {
    public final PlacedItem placeable;
    public final int x;
    public final int y;
    public final int kind;

    public SelectionPathDrawer(PlacedItem placeable, int x, int y, int kind) {
        this.placeable = placeable;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object placementScope) {
        placeable.placeAt(x, y);
        return kotlin.Unit.INSTANCE;
    }
}
