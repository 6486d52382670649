package unnamed;

/** A colour value as SelfValueHolder and VisibilityAnimationValue hold one. */
public final class ColorValue {
}
