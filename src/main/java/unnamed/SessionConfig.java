/*
 * Holds what a camera session is set up from: its use cases, the preferred features as an ordered
 * list and the required features as a set, each stored as given.
 */
package unnamed;

import java.util.List;
import java.util.Set;

/** CameraX's SessionConfig as the feature-group resolver reads it. */
public final class SessionConfig {
    public final List useCases;
    public final List preferredFeatures;
    public final Set requiredFeatures;

    public SessionConfig(List useCases, List preferredFeatures, Set requiredFeatures) {
        this.useCases = useCases;
        this.preferredFeatures = preferredFeatures;
        this.requiredFeatures = requiredFeatures;
    }
}
