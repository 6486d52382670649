package unnamed;

import kotlin.jvm.internal.markers.KMutableSet;

/** Kotlin's mutable-set marker (KMutableSet) under the app's name. */
public interface MutableCollectionMarker extends KMutableSet {
}
