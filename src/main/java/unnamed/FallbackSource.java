package unnamed;

/** The default a StateHolder2 falls back on (Defaults.DEFAULT, a DimensionSpec; a marker). */
public interface FallbackSource {
}
