package unnamed;

/** The logging marker type that Marker extends (the smallest join: a marker carries no members here). */
public interface BaseMarker {
}
