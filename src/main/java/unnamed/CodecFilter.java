package unnamed;

/** CameraX's SurfaceSorter, the comparator's data in MultiKeyComparator's default mode (the smallest join: a marker). */
public interface CodecFilter {
}
