package unnamed;

/** The resolver's answer when a feature group is found. */
public final class ResolvedGroup {
    public final FeatureGroup group;

    public ResolvedGroup(FeatureGroup group) {
        this.group = group;
    }
}
