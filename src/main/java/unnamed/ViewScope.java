package unnamed;

/** What a ViewNodeFactory hands its holder (the smallest join: a marker). */
public interface ViewScope {
}
