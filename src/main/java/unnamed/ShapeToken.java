package unnamed;

/** A corner-shape role of the Material shapes, as the theme tokens name it (ShapeKeyTokens). */
public enum ShapeToken {
    CornerSmall,
    CornerMedium,
    CornerLarge
}
