package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Kotlin's KMappedMarker (a read-only Kotlin collection or iterable) under the code's name. */
public interface MappedMarker extends KMappedMarker {
}
