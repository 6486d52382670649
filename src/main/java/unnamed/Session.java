package unnamed;

/** What the screens share of the app's start: the on-device cutout (background removal) runner. */
public final class Session {
    public final CutoutRunner cutout;

    public Session(CutoutRunner cutout) {
        this.cutout = cutout;
    }
}
