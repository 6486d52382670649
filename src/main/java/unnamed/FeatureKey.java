/*
 * Value key made of a feature set and optional extras. Equality and the hash both use both parts,
 * and a null extras equals only another null. EMPTY holds an empty set and no extras.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class FeatureKey {
    public static final FeatureKey EMPTY;
    public final Set features;
    public final ContinuationUtils extras;

    static {
        ArrayList arrayList = new ArrayList<>();
        EMPTY = new FeatureKey(CollectionJoiner.toSet(arrayList), null);
    }

    public FeatureKey(Set set, ContinuationUtils continuationUtils) {
        this.features = set;
        this.extras = continuationUtils;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FeatureKey)) {
            return false;
        }
        FeatureKey featureKey = (FeatureKey) obj;
        return featureKey.features.equals(this.features) && Intrinsics.areEqual(featureKey.extras, this.extras);
    }

    @Override
    public final int hashCode() {
        // The hash is (set hash + 1517) * 41, plus the extras hash or 0. For example, EMPTY hashes
        // to (0 + 1517) * 41 = 62197.
        int iHashCode = (this.features.hashCode() + 1517) * 41;
        ContinuationUtils continuationUtils = this.extras;
        return iHashCode + (continuationUtils != null ? continuationUtils.hashCode() : 0);
    }
}
