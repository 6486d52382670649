package unnamed;

/** A node that draws (Compose's DrawModifierNode as ElevatedBox writes it). */
public interface DrawModifier {
    void draw(EventListener drawScope);

    boolean isAnimating();

    boolean isOpaque();
}
