package unnamed;

/** The fade effect of an enter or exit transition (Compose animation's Fade): its animation spec as value. */
public final class ColorStyle {
    public final ColorValue value;

    public ColorStyle(ColorValue value) {
        this.value = value;
    }
}
