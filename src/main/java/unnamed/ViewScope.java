package unnamed;

/** What a ViewNodeFactory hands its holder (a marker). */
public interface ViewScope {
}
