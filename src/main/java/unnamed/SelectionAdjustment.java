package unnamed;

/** Compose's SelectionAdjustment, of which the drag uses only CharacterWithWordAccelerate (a named constant). */
public final class SelectionAdjustment {
    public static final SelectionAdjustment CharacterWithWordAccelerate = new SelectionAdjustment("CharacterWithWordAccelerate");

    public final String name;

    private SelectionAdjustment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
