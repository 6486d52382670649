package unnamed;

/** The scale effect of an enter or exit transition (Compose animation's Scale): its scale as value and its spec as color. */
public final class AlphaStyle {
    public final float value;
    public final ColorValue color;

    public AlphaStyle(float value, ColorValue color) {
        this.value = value;
        this.color = color;
    }
}
