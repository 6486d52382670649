package unnamed;

/** CameraX's SurfaceSorter, the comparator's data in MultiKeyComparator's default mode (a marker). */
public interface CodecFilter {
}
