package unnamed;

/** The default a StateHolder2 falls back on (Defaults.DEFAULT, a DimensionSpec; the smallest join: a marker). */
public interface FallbackSource {
}
