package unnamed;

/**
 * One corner-finder row: its id (the key in FinderPrefs.automatic), its label, and the finder, a
 * suspend function of the still image (IntImage) giving the found page (FrameResult) or null.
 */
public final class DetectorEntry {
    public final String id;
    public final String label;
    public final Object finder;

    public DetectorEntry(String id, String label, Object finder) {
        this.id = id;
        this.label = label;
        this.finder = finder;
    }
}
