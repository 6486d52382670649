package unnamed;

/** The scanner screen's two colours, packed as Compose colours: the backdrop and the text and icons on it. */
public final class themeColorsType {
    public final long background;
    public final long foreground;

    public themeColorsType(long background, long foreground) {
        this.background = background;
        this.foreground = foreground;
    }
}
