package unnamed;

/** Paints a brush into a draw scope (the app's brush names no drawing of its own). */
public final class Painter {
    private Painter() {
    }

    public static void paint(EventListener drawScope, Target brush) {
    }
}
