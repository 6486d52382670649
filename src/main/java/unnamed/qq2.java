package unnamed;

/** Compose's SelectionAdjustment under its short name: Y is CharacterWithWordAccelerate (the smallest join: a named constant). */
public final class qq2 {
    public static final qq2 Y = new qq2("CharacterWithWordAccelerate");

    public final String name;

    private qq2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
