package unnamed;

/** A colour value as SelfValueHolder and VisibilityAnimationValue hold one (the smallest join). */
public final class ColorValue {
}
