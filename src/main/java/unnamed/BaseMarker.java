package unnamed;

/** The logging marker type that Marker extends (a marker carries no members here). */
public interface BaseMarker {
}
