package unnamed;

/** The resolver's answer when no feature group is supported. */
public final class UnsupportedGroup {
}
